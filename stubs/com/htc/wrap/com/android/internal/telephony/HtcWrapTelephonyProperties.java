// Stand-in for the vendor wrapper of the platform's telephony property names: the system properties
// that hold each SIM slot's state, operator and data network type.
package com.htc.wrap.com.android.internal.telephony;

public class HtcWrapTelephonyProperties {
    public static final String PROPERTY_ICC_SIM_STATE = "gsm.sim.state";
    public static final String PROPERTY_ICC_UIM_STATE = "gsm.uim.state";
    public static final String PROPERTY_ICC_SUB_STATE = "gsm.sub.sim.state";
    public static final String PROPERTY_ICC_OPERATOR_NUMERIC_GSM = "gsm.sim.operator.numeric";
    public static final String PROPERTY_ICC_OPERATOR_NUMERIC_CDMA = "cdma.sim.operator.numeric";
    public static final String PROPERTY_ICC_OPERATOR_NUMERIC_SUB_PHONE = "gsm.sub.sim.operator.numeric";
    public static final String PROPERTY_DATA_NETWORK_TYPE_GSM = "gsm.network.type";
    public static final String PROPERTY_DATA_NETWORK_TYPE_CDMA = "cdma.network.type";
    public static final String PROPERTY_DATA_NETWORK_TYPE_SUB_PHONE = "gsm.sub.network.type";
}
