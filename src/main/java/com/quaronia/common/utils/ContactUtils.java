/*
 * Keeps a per-user snapshot of phone contacts in a file and its MD5 digest in LocalDataPrvdr, and
 * diffs contact lists. Each contact is written as mobile_name and the entries are joined with &.
 * The result is Base64 encoded into a file named from the user id. getOldContacts reverses that
 * encoding. The two diff methods compare lists by PhoneUser equality. updateContacts merges a diff
 * into the stored list, rewrites the file and records the new digest.
 */
package com.quaronia.common.utils;

import android.content.Context;
import android.util.Base64;

import com.quaronia.utils.FileUtils;
import com.quaronia.utils.MD5Utils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.enumerable.PhoneUser;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContactUtils {

    private static final String KEY = "YOUR_CONTACTS_KEY";

    private static final String TAG = "ContactUtils";

    private static final String CONTACTS_FILE_SUFFIX = "_contacts.txt";

    /**
     * Returns the entries of newScanContacts that are missing from oldContact, working on copies
     * so neither input changes. For example, old [A,B] and new [B,C] give [C].
     */
    public static List<PhoneUser> getAddedContatcts(List<PhoneUser> oldContact, List<PhoneUser> newScanContacts) {
        List<PhoneUser> scanContacts = new ArrayList<>();
        scanContacts.addAll(oldContact);
        List<PhoneUser> newContacts = new ArrayList<>();
        newContacts.addAll(newScanContacts);
        newContacts.removeAll(scanContacts);
        return newContacts;
    }

    public static String getContactsMD5(List<PhoneUser> contacts) {
        if (contacts == null || contacts.size() == 0) {
            return MD5Utils.calc("");
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (PhoneUser phoneUser : contacts) {
                // Uses the same format as storeContacts, so the digest covers the unencoded text.
                // For example, 1/Ann and 2/Bob hash 1_Ann&2_Bob after the trailing & is removed.
                sb.append(phoneUser.mobile + "_" + phoneUser.name + "&");
            }
            sb.deleteCharAt(sb.lastIndexOf("&"));
        } catch (Exception e) {
        }
        return MD5Utils.calc(sb.toString());
    }

    /**
     * Mirror of getAddedContatcts: old [A,B] and new [B,C] give [A].
     */
    public static List<PhoneUser> getDeletedContatcts(List<PhoneUser> oldContact, List<PhoneUser> newScanContacts) {
        List<PhoneUser> oldContacts = new ArrayList<>();
        oldContacts.addAll(oldContact);
        List<PhoneUser> scanContacts = new ArrayList<>();
        scanContacts.addAll(newScanContacts);
        oldContacts.removeAll(scanContacts);
        return oldContacts;
    }

    public static List<PhoneUser> getNewContacts(Context context) {
        return SysUtilsNew.getContactList(context);
    }

    public static List<PhoneUser> getOldContacts(Context context, String userId) {
        List<PhoneUser> oldContacts = new ArrayList<>();
        try {
            String path = StorageUtils.getFileDir(context, "contact") + userId + "_contacts.txt";
            String stringFromFile = FileUtils.getStringFromFile(path);
            // Any exception from reading, decoding or parsing is handled by the catch below.
            byte[] data = Base64.decode(stringFromFile.getBytes(), Base64.DEFAULT);
            String result = new String(data);
            // An empty string is checked first, because splitting it would give one empty entry.
            String[] contactsStrArrray = result.isEmpty() ? new String[0] : result.split("&");
            for (String perContact : contactsStrArrray) {
                // Only the first two _ pieces are used, so a stored Ann_Lee name reads back as
                // Ann. Missing pieces become empty strings.
                String[] oneContact = perContact.split("_");
                PhoneUser phoneUser = new PhoneUser();
                phoneUser.mobile = oneContact.length >= 1 ? oneContact[0] : "";
                phoneUser.name = oneContact.length >= 2 ? oneContact[1] : "";
                phoneUser.avatar = "";
                oldContacts.add(phoneUser);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the file is deleted so later calls start empty. Entries parsed before the
            // error are still returned.
            File file = new File(StorageUtils.getFileDir(context, "contact") + userId + CONTACTS_FILE_SUFFIX);
            if (file.exists()) {
                file.delete();
            }
        }
        return oldContacts;
    }

    public static String getOldContactsMD5(String uid) {
        String key = "key_contacts_md5_" + uid;
        // Reads the per-user key written by setNewContactsMD5, with an empty string as the
        // default.
        String md5 = LocalDataPrvdr.get(key, "");

        return md5;
    }

    public static boolean isUserContactsFileExist(Context context, String userId) {
        try {
            String contactsFile = StorageUtils.getFileDir(context, "contact") + userId + "_contacts.txt";
            return FileUtils.isFileExist(contactsFile);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setContactsUpdateTime(long time, String uid) {
        String keyTag = "key_contacts_update_time_";
        String key = keyTag + uid;
        LocalDataPrvdr.set(key, String.valueOf(time));
    }

    public static void setNewContactsMD5(String newMD5, String uid) {
        String key = "key_contacts_md5_" + uid;
        LocalDataPrvdr.set(key, newMD5);
    }

    public static void storeContacts(Context context, List<PhoneUser> contacts, String userId) {
        StringBuilder sb = new StringBuilder();
        String path = null;
        try {
            // Null or empty input still writes an encoded empty snapshot.
            if (contacts != null && contacts.size() > 0) {
                for (PhoneUser phoneUser : contacts) {
                    sb.append(phoneUser.mobile + "_" + phoneUser.name + "&");
                }
                sb.deleteCharAt(sb.lastIndexOf("&"));
            }
            path = StorageUtils.getFileDir(context, "contact") + userId + CONTACTS_FILE_SUFFIX;
            File information = new File(path);
            // Text is encoded with the default charset via getBytes, which matches the new String
            // decoding in getOldContacts.
            String encodedContacts = Base64.encodeToString(sb.toString().getBytes(), Base64.DEFAULT);
            FileUtils.writeFile(information, encodedContacts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the added entries first, then removes the removed ones, so a contact in both lists
     * ends up absent. For example, stored [A,B], added [C] and removed [A] give [B,C]. removeAll
     * drops every equal copy.
     */
    public static void updateContacts(Context context, List<PhoneUser> addedContacts, List<PhoneUser> removedContacts, String userId) {
        try {
            List<PhoneUser> oldContacts = getOldContacts(context, userId);
            if (addedContacts != null && addedContacts.size() > 0) {
                oldContacts.addAll(addedContacts);
            }
            if (removedContacts != null && removedContacts.size() > 0) {
                oldContacts.removeAll(removedContacts);
            }
            storeContacts(context, oldContacts, userId);
            String scanContactsMD5 = getContactsMD5(oldContacts);
            setNewContactsMD5(scanContactsMD5, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
