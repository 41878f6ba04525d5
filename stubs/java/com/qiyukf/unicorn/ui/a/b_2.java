// Stand-in for a clickable item class of the Qiyu customer-service SDK (com.qiyukf.unicorn, not served), imported
// under its obfuscated name ui.a.b_2; only passed around as a type.
package com.qiyukf.unicorn.ui.a;

public class b_2 {
}
