package com.meltezo.adsdkgroup.model.task;

import java.io.Serializable;

/** A page the user reads for readTime seconds to earn an own ad's reward. */
public class ReadTask implements Serializable {
    /**
     * Serializable, so the whole task can be written out and read back as one object.
     */
    public int readTime;
    public int openType;
    public String clkUrl;
    public boolean twiceJump;
    public int twiceJumpTime;
    public int clickEarnType;
}
