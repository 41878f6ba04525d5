/*
 * Inflates ActivityChangePasswordBinding and checks a direct view and the included title bar's
 * nested binding. It then removes new_password from the root and binds the root again. bind must
 * throw a NullPointerException whose message ends with that id's resource name.
 */
package com.quaronia.main.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A screen's binding binds its layout, the included title bar through its own binding, and names a missing view. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChangePasswordBindingTest {

    @Test
    public void bindsTheLayoutWithItsIncludeAndFailsOnAMissingViewByName() {
        ActivityChangePasswordBinding binding =
                ActivityChangePasswordBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertNotNull(binding.newPassword);
        assertNotNull("the included title bar is bound too", binding.titlebar.getRoot());

        ViewGroup root = binding.getRoot();
        // Removing the view from the already-inflated root makes bind's lookup of
        // R.id.new_password fail without a second layout being needed.
        root.removeView(binding.newPassword);
        try {
            ActivityChangePasswordBinding.bind(root);
            fail("a missing view must fail the binding");
        } catch (NullPointerException e) {
            // The expected message is built from getResourceName, so it holds whatever full
            // resource name the id resolves to.
            assertEquals("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.new_password), e.getMessage());
        }
    }
}
