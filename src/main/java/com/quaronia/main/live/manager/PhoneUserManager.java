/*
 * Keeps a process-wide, in-memory list of PhoneUser entries behind a lazily created singleton,
 * with add, remove-by-mobile, size and clear.
 */
package com.quaronia.main.live.manager;

import android.text.TextUtils;

import com.quaronia.utils.enumerable.PhoneUser;

import java.util.ArrayList;
import java.util.List;

public class PhoneUserManager {
    private List<PhoneUser> phoneUsers = new ArrayList<>();

    private static PhoneUserManager instance;

    public static PhoneUserManager getInstance() {
        if (instance == null) {
            instance = new PhoneUserManager();
        }
        return instance;
    }

    private PhoneUserManager() {
    }

    public int size() {
        if(phoneUsers == null){
            return 0;
        }

        return phoneUsers.size();
    }

    public void addPhoneUser(PhoneUser phoneUser) {
        if(phoneUsers == null){
            phoneUsers = new ArrayList<>();
        }

        // No check for duplicates or null, so the same entry can be added more than once.
        phoneUsers.add(phoneUser);
    }

    public void removePhoneUser(PhoneUser phoneUser) {
        if(phoneUsers == null || phoneUsers.size() == 0){
            return;
        }

        // An entry with an empty mobile cannot match anything, so the call does nothing.
        if(TextUtils.isEmpty(phoneUser.mobile)){
            return;
        }

        for(PhoneUser p: phoneUsers){
            // The mobile is compared case-insensitively and only the first match is removed; the
            // break stops the loop right after the removal, so the iterator does not run on over
            // the modified list.
            if(phoneUser.mobile.equalsIgnoreCase(p.mobile)){
                phoneUsers.remove(p);
                break;
            }
        }
    }

    public void clear(){
        // Replaces the list instead of emptying it, so a list already returned by getPhoneUsers
        // keeps its old entries.
        this.phoneUsers = new ArrayList<>();
    }

    public List<PhoneUser> getPhoneUsers() {
        // Returns the stored list itself, so changes made by callers change this manager's
        // contents.
        return phoneUsers;
    }
}
