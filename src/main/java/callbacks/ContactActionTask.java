package callbacks;

import com.bo.ios.launcher.model.ContactItem;

/**
 * What a pick in the phone chooser of a contact does: call the number, or write a message to it.
 */
public final class ContactActionTask {
    public final ContactItem contact;
    public final boolean isCall;

    public ContactActionTask(ContactItem contact, boolean isCall) {
        this.contact = contact;
        this.isCall = isCall;
    }
}
