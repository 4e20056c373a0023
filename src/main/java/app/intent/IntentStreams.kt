package app.intent

import android.content.Intent
import android.net.Uri
import androidx.annotation.RequiresApi

/** The one stream an ACTION_SEND intent shares. */
@RequiresApi(33)
fun Intent.streamUri(): Uri? = getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)

/** The streams an ACTION_SEND_MULTIPLE intent shares. */
@RequiresApi(33)
fun Intent.streamList(): ArrayList<Uri>? = getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
