/*
 * Lists four face effect choices as plain constants with no fields.
 */
package effect;

public enum FaceEffectType {
    QUEEN,

    RACE,
    FACEUNITY,
    DEFAULT
}
