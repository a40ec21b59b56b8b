package porting.com.htc.provider.HtcContactsContract;

import android.content.Intent;
import android.provider.ContactsContract;

/**
 * Builds an intent that inserts a new contact with the given phone number.
 */
public class Intents {
    /**
     * Builds an ACTION_INSERT intent on the contacts URI, with the number put in as the phone
     * extra for the new contact.
     */
    public static Intent createInsertNumberIntent(String number) {
        Intent actionIntent = new Intent();
        actionIntent.setAction(Intent.ACTION_INSERT);
        actionIntent.setData(ContactsContract.Contacts.CONTENT_URI);
        actionIntent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        return actionIntent;
    }
}
