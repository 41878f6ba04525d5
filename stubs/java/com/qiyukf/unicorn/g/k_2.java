// Stand-in for a message class of the Qiyu customer-service SDK (com.qiyukf.unicorn, not served), imported under its
// obfuscated name g.k_2; only passed around as a type.
package com.qiyukf.unicorn.g;

public class k_2 {
}
