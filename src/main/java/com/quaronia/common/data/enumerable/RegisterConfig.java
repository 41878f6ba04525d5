/*
 * Builds a RegisterConfig from a server JSON object. The register type and the register_test flags
 * are kept on the returned object, while the per-step display values are stored through
 * LocalDataPrvdr.
 */
package com.quaronia.common.data.enumerable;

import com.quaronia.utils.storage.LocalDataPrvdr;

import org.json.JSONObject;

/**
 * 服务端配置
 */
public class RegisterConfig {

    /**
     * 注册过程类型
     */
    public String registerType;
    public String testEnable;
    public String contactEnable;
    public String bindPhoneEnable;

    public static RegisterConfig valueOf(JSONObject object) {
        RegisterConfig registerConfig = new RegisterConfig();
        try {
            // optString gives an empty string when register_type is absent.
            registerConfig.registerType = object.optString("register_type");

            //第一步的类型显示
            if (object.has("register_step_one")){
                // Stored only when the key is present, so an absent step keeps whatever value was
                // stored before.
                LocalDataPrvdr.set("register_step_one", object.optString("register_step_one"));
            }
            //第二步的类型显示
            if (object.has("register_step_two")){
                LocalDataPrvdr.set("register_step_two", object.optString("register_step_two"));
            }
            //第三步的类型显示
            if (object.has("register_step_three")){
                LocalDataPrvdr.set("register_step_three", object.optString("register_step_three"));
            }

            if (object.has("register_test")){
                JSONObject registerTest = object.optJSONObject("register_test");
                // If register_test is present but is not an object, optJSONObject returns null and
                // the resulting exception is caught. The three flags then stay null, just as when
                // the key is absent.
                registerConfig.testEnable = registerTest.optString("test_enable");
                registerConfig.contactEnable = registerTest.optString("contact_enable");
                registerConfig.bindPhoneEnable = registerTest.optString("bindphone_enable");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return registerConfig;
    }
}
