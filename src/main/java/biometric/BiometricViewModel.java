/*
 * Keeps the state of a biometric prompt in a ViewModel: prompt info, crypto object, callbacks,
 * flags and several LiveData fields that views observe. Each setter creates its LiveData on first
 * use and sends the value through postValue, so setters can be called from any thread. The display
 * title and authenticator types are derived from the explicit title and the prompt info.
 * FingerprintStateObserver reads and writes lastError as the previously shown fingerprint state.
 */
package biometric;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

import app.data.mapping.CryptoHolder;
import app.data.mapping.EntityUpsertAdapter;
import app.data.mapping.PromptInfo;
import app.presentation.coroutines.AppUtils2;
import theme.ThemeHolder;

public class BiometricViewModel extends ViewModel {

    // Sets the value directly on the main thread, posts it from any other thread.
    public static void postValue(MutableLiveData mutableLiveData, Object obj) {
        // On the main thread setValue delivers at once. Elsewhere postValue hands delivery to the
        // main thread, and LiveData keeps only the last of several values posted before that runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            mutableLiveData.setValue(obj);
        } else {
            mutableLiveData.postValue(obj);
        }
    }

    public Executor executor;
    public boolean isAuthenticating;
    public boolean isFingerprintPending;
    public MutableLiveData notifiedData;
    public CryptoHolder cryptoObject;
    public MutableLiveData authSucceededData;
    public MutableLiveData authErrorData;
    public MutableLiveData helpMessageData;
    public MutableLiveData titleData;
    public MutableLiveData descriptionData;
    public PromptInfo promptInfo;
    public boolean isCanceled;
    public ThemeHolder authUi;
    public EntityUpsertAdapter fingerprintHelper;
    public boolean isShowing;
    public boolean isConfirmRequired;
    public MutableLiveData errorCodeData;
    public ConversationDaoImpl dialogState;
    public MutableLiveData errorMessageData;
    public String title;
    public AppUtils2 authCallback;
    public int state = 0;
    public boolean isEnabled = true;
    /**
     * Starts at 0 and is treated by FingerprintStateObserver as the previous icon state. It is
     * overwritten only when that observer finds a drawable for a transition.
     */
    public int lastError = 0;

    public final int getAuthenticatorTypes() {
        // Returns 255 whenever promptInfo is set and 0 otherwise, regardless of what the prompt
        // info contains.
        return this.promptInfo != null ? 255 : 0;
    }

    public final CharSequence getDisplayTitle() {
        // Resolution order is: the explicit title first, then promptInfo.title, then an empty
        // string when prompt info exists but has no title. The result is null only when neither
        // title nor prompt info is set.
        String str = this.title;
        if (str != null) {
            return str;
        }
        PromptInfo info = this.promptInfo;
        if (info != null) {
            String promptTitle = (String) info.title;
            if (promptTitle == null) {
                return "";
            }
            return promptTitle;
        }
        return null;
    }

    public final void setDescription(ThemePreset charSequence) {
        // Created on the first call, so descriptionData stays null, with nothing to observe, until
        // a description has been set once.
        if (this.descriptionData == null) {
            this.descriptionData = new MutableLiveData();
        }
        BiometricViewModel.postValue(this.descriptionData, charSequence);
    }

    public final void setTitle(CharSequence charSequence) {
        if (this.titleData == null) {
            this.titleData = new MutableLiveData();
        }
        BiometricViewModel.postValue(this.titleData, charSequence);
    }

    public final void setErrorCode(int code) {
        // Each code is boxed and sent, so repeated equal codes still reach observers as separate
        // values when set on the main thread.
        if (this.errorCodeData == null) {
            this.errorCodeData = new MutableLiveData();
        }
        BiometricViewModel.postValue(this.errorCodeData, Integer.valueOf(code));
    }

    public final void setAuthenticationSucceeded(boolean succeeded) {
        // Same lazy pattern as the other setters: the first call creates authSucceededData, and
        // later calls reuse it.
        if (this.authSucceededData == null) {
            this.authSucceededData = new MutableLiveData();
        }
        BiometricViewModel.postValue(this.authSucceededData, Boolean.valueOf(succeeded));
    }
}
