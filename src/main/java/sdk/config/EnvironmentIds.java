/*
 * Supplies six fixed integer ids, choosing one set or another from isTestEnvironment. The values
 * are fixed once, when the class initializes.
 */
package sdk.config;

import util.StringUtil;

/**
 * 环境ID
 */
public final class EnvironmentIds {

    /**
     * INSTANCE must be declared before the id fields. Their initializers call its method, and
     * static fields initialize in text order, so moved below them it would still be null.
     */
    public static final EnvironmentIds INSTANCE = new EnvironmentIds();

    /**
     * Every id is chosen from the same flag, so all six always come from the same set.
     */
    public static final int firstId = INSTANCE.isTestEnvironment()? 1000820 : 1000689;
    public static final int secondId = INSTANCE.isTestEnvironment() ? 1000821 : 1000690;
    public static final int thirdId = INSTANCE.isTestEnvironment() ? 1000822 : 1000691;
    public static final int fourthId = INSTANCE.isTestEnvironment()? 1000823 : 1000692;
    public static final int fifthId = INSTANCE.isTestEnvironment() ? 1000824 : 1000693;
    public static final int sixthId = INSTANCE.isTestEnvironment() ? 1000835 : 1000704;

    public static int getSixthId() {
        return sixthId;
    }

    public final int getFifthId() {
        return fifthId;
    }

    public final int getThirdId() {
        return thirdId;
    }

    public final int getFirstId() {
        return firstId;
    }

    public final int getSecondId() {
        return secondId;
    }

    public static int getFourthId() {
        return fourthId;
    }

    /** The position of the rewarded videos. */
    public static int videoAdId() {
        return fourthId;
    }

    /**
     * Compares the constant "production" with each test name. None match, so this returns false
     * and the second value of each pair is used.
     */
    public final boolean isTestEnvironment(){
        return StringUtil.isEqual("production", "_test")
                || StringUtil.isEqual("production", "debug")
                || StringUtil.isEqual("production", "dev")
                || StringUtil.isEqual("production", "staging");
    }
}
