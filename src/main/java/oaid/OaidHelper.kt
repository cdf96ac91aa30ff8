/*
 * Starts the MSA identifier SDK with this object as its listener, then waits for OnSupport to hand
 * back an IdSupplier. From the supplier it reads the OAID, saves it to preferences under "oaid",
 * shuts the supplier down and passes the value to the optional listener. One shared instance is
 * reachable through the companion, and the listener must be set before the SDK responds to receive
 * the value.
 */
package oaid

import android.content.Context
import com.android.base.helper.Pref
import com.bun.miitmdid.core.IIdentifierListener
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.supplier.IdSupplier

class OaidHelper : IIdentifierListener {

    var listener: OaidListener? = null
    var oaid: String? = ""

    /**
     * 初始化
     */
    fun initSdk(context: Context?): Int{
        // Returns the SDK's init result code at once, while the identifier arrives later through
        // OnSupport.
        return MdidSdkHelper.InitSdk(context, true, this)
    }

    fun initialize(context: Context?): Int {
        return initSdk(context)
    }

    override fun OnSupport(support: Boolean, idSupplier: IdSupplier?) {
        // Without a supplier nothing is stored and the listener is not called.
        if (idSupplier == null) return
        try {
            oaid = idSupplier.getOAID()
            Pref.editor().putString("oaid",oaid).commit()
            idSupplier.shutDown()
            if(listener != null){
                listener?.onOaidReceived(oaid!!)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    object InstanceHolder {
        var helper = OaidHelper()
    }

    companion object {
        val helper: OaidHelper
            get() = InstanceHolder.helper
    }

    interface OaidListener{
        fun onOaidReceived(oaid: String)
    }
}
