package porting.android.net;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A web address split into scheme, host, port and path. A missing scheme reads as http (https
 * when the port is 443), a missing path as "/". toString() leaves out the scheme's default port,
 * so "www.example.com" becomes "http://www.example.com/".
 */
public class WebAddress {

    /** scheme://, user info@, host, :port, path with query and fragment; no blanks. */
    private static final Pattern sAddressPattern = Pattern.compile(
            "(?:([a-zA-Z][a-zA-Z0-9+.\\-]*)://)?(?:([^@/?#]*)@)?([^:/?#]*)(?::(\\d*))?(.*)");

    private String mScheme;
    private String mHost;
    private int mPort;
    private String mPath;
    private String mAuthInfo;

    /** Throws ParseException for a null address, one with blanks inside, no host or a bad port. */
    public WebAddress(String address) throws ParseException {
        if (address == null) {
            throw new ParseException("Bad address: null");
        }
        Matcher m = sAddressPattern.matcher(address.trim());
        if (!m.matches() || m.group(0).matches(".*\\s.*")) {
            throw new ParseException("Bad address: " + address);
        }
        mScheme = m.group(1) == null ? "" : m.group(1).toLowerCase(Locale.ROOT);
        mAuthInfo = m.group(2) == null ? "" : m.group(2);
        mHost = m.group(3);
        mPort = -1;
        String port = m.group(4);
        if (port != null && port.length() > 0) {
            try {
                mPort = Integer.parseInt(port);
            } catch (NumberFormatException e) {
                throw new ParseException("Bad port: " + address);
            }
        }
        mPath = m.group(5);
        if (mHost.length() == 0 && !"file".equals(mScheme)) {
            throw new ParseException("Bad host: " + address);
        }
        if (mPath.length() == 0 || mPath.charAt(0) != '/') {
            mPath = "/" + mPath;
        }
        if (mScheme.length() == 0) {
            mScheme = mPort == 443 ? "https" : "http";
        }
        if (mPort == -1) {
            mPort = "https".equals(mScheme) ? 443 : 80;
        }
    }

    public String getHost() {
        return mHost;
    }

    @Override
    public String toString() {
        String port = "";
        if ((mPort != 443 && "https".equals(mScheme)) || (mPort != 80 && "http".equals(mScheme))) {
            port = ":" + mPort;
        }
        String authInfo = mAuthInfo.length() > 0 ? mAuthInfo + "@" : "";
        return mScheme + "://" + authInfo + mHost + port + mPath;
    }
}
