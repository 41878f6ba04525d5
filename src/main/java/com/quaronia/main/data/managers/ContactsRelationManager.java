package com.quaronia.main.data.managers;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.common.utils.ContactUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.enumerable.PhoneUser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The phone's contacts as this user last sent them to the server (account/mobilefriends, where the
 * server matches the numbers to users). The sent list is kept per uid by ContactUtils (file plus
 * MD5), so verify can tell whether the contacts changed since.
 */
public class ContactsRelationManager {

    public interface VerifyCallback {
        /** The phone's contacts are the ones last sent; nothing new to send. */
        void onVerifyPassed();

        /** Never sent, changed since, or not read in time: they need sending. */
        void onVerifyFailed();
    }

    private static final class Holder {
        private static final ContactsRelationManager INSTANCE = new ContactsRelationManager();
    }

    public static ContactsRelationManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Reads the contacts on a worker and compares them with the ones last sent for uid. The answer
     * comes on the main thread; if reading takes longer than timeoutMs it fails.
     */
    public void verify(final String uid, Context context, final VerifyCallback callback, int timeoutMs) {
        final Context appContext = context.getApplicationContext();
        final AtomicBoolean answered = new AtomicBoolean(false);
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (answered.compareAndSet(false, true)) {
                    callback.onVerifyFailed();
                }
            }
        }, timeoutMs);
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                final boolean same = isSent(appContext, uid, ContactUtils.getNewContacts(appContext));
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (answered.compareAndSet(false, true)) {
                            if (same) {
                                callback.onVerifyPassed();
                            } else {
                                callback.onVerifyFailed();
                            }
                        }
                    }
                });
            }
        });
    }

    private static boolean isSent(Context context, String uid, List<PhoneUser> contacts) {
        return ContactUtils.isUserContactsFileExist(context, uid)
                && ContactUtils.getContactsMD5(contacts).equals(ContactUtils.getOldContactsMD5(uid));
    }

    /**
     * Puts the numbers of contacts, comma-joined, in the request under "mobiles".
     */
    public static void putMobiles(Map<String, String> params, List<PhoneUser> contacts) {
        StringBuilder mobiles = new StringBuilder();
        for (PhoneUser user : contacts) {
            if (!TextUtils.isEmpty(user.mobile)) {
                mobiles.append(mobiles.length() == 0 ? "" : ",").append(user.mobile);
            }
        }
        params.put("mobiles", mobiles.toString());
    }

    /**
     * Records contacts as sent for uid, after the server took them.
     */
    public static void markSent(Context context, String uid, List<PhoneUser> contacts) {
        ContactUtils.storeContacts(context, contacts, uid);
        ContactUtils.setNewContactsMD5(ContactUtils.getContactsMD5(contacts), uid);
        ContactUtils.setContactsUpdateTime(System.currentTimeMillis(), uid);
    }
}
