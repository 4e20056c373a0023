/*
 * Continuation object for a suspended MmsRepository.getRecipients call, keeping the resumed result
 * and label so that call can carry on.
 */
package app.mms;

public final class ContactCacheLookupContinuation extends B3.c_2 {
    public MmsRepository localRepository;
    public String address;
    public Object result;
    public int label;
    public final MmsRepository repository;

    public ContactCacheLookupContinuation(MmsRepository mmsRepository, B3.c_2 continuation) {
        super(continuation);
        this.repository = mmsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as resumed, so getRecipients
        // continues rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getRecipients(null, this);
    }
}
