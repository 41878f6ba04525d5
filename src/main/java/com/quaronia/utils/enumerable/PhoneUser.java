package com.quaronia.utils.enumerable;

import android.text.TextUtils;

/**
 * One entry of the phone's address book: number, display name and avatar uri. Two entries are equal
 * when number and name are equal (the contact diff relies on it).
 */
public class PhoneUser {
    public String mobile;
    public String name;
    public String avatar;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhoneUser)) {
            return false;
        }
        PhoneUser other = (PhoneUser) o;
        return TextUtils.equals(mobile, other.mobile) && TextUtils.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        int result = mobile != null ? mobile.hashCode() : 0;
        return 31 * result + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return mobile + "_" + name;
    }
}
