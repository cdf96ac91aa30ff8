// Stand-in for the MSA device-identifier (OAID) SDK, which is not served by any registry here.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean support, IdSupplier supplier);
}
