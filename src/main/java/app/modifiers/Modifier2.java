/*
 * Twelve constants named after Java declaration modifiers, from access levels to strictfp.
 */
package app.modifiers;

public enum Modifier2 {
    PUBLIC, PROTECTED, PRIVATE,
    ABSTRACT, DEFAULT, STATIC, FINAL,
    TRANSIENT, VOLATILE, SYNCHRONIZED,
    NATIVE, STRICTFP;
}
