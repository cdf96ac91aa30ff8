// Stand-in for the MSA device-identifier (OAID) SDK, which is not served by any registry here.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
