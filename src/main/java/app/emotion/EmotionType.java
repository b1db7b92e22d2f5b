/*
 * Enum with a single constant that also implements SchemeCallback, with no fields or methods.
 */
package app.emotion;

import app.zenbezo.SchemeCallback;

public enum EmotionType implements SchemeCallback {
    EMOTION_CLASSIC_TYPE //经典的表情类型
}
