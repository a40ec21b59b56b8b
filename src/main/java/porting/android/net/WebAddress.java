package porting.android.net;

/**
 * A web address, as the platform's android.net.WebAddress parses it: a missing scheme reads as
 * http, a missing path as "/", and toString() leaves out the scheme's default port, so
 * "www.example.com" becomes "http://www.example.com/". A bad address throws this package's
 * ParseException.
 */
public class WebAddress {

    private final android.net.WebAddress mAddress;

    public WebAddress(String address) throws ParseException {
        try {
            mAddress = new android.net.WebAddress(address);
        } catch (android.net.ParseException e) {
            throw new ParseException(e.response);
        }
    }

    public String getHost() {
        return mAddress.getHost();
    }

    @Override
    public String toString() {
        return mAddress.toString();
    }
}
