/*
 * Collects the videos on a browser page into a checkable list with titles and thumbnails, and adds
 * the checked ones to the watch-later store. onCreate builds the list with
 * createUnhandledVideoList, which picks a site index (0 YouTube, 1 Youku, 2 Tudou, 3 Vimeo, 4 56)
 * from the page URL and markup, then fills embed and API templates by replacing "#vid#".
 * DownloadVideoInfo then fetches titles and thumbnails, per site and then per item, and publishes
 * progress so the adapter redraws and enables rows. Done cancels that task and saves the checked
 * items on a worker thread, which reports back through a Handler toast.
 */
package com.htc.sense.browser.htc;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.htc.lib1.cc.util.res.HtcResUtil;
import com.htc.lib1.cc.widget.HtcCheckBox;
import com.htc.lib1.cc.widget.HtcCompoundButton;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.R;
import com.htc.sense.browser.Tab;
import com.htc.sense.browser.htc.util.WatchLaterManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class AddVideoWatchLaterPage extends HtcDialogLikedActivity {

    /**
     * Bundle key under which save() stores the checked items and AddToWatchLater reads them back,
     * so both sides must use this same key.
     */
    private static final String VIDEO_ITEM = "watchlater_video_item";
    private static final String LOG_TAG = "AddVideoWatchLaterPage";

    /**
     * Token replaced with a video id in every template and API URL below. replaceAll reads it as a
     * regex, and because it holds no regex metacharacters it matches literally. For example,
     * "embed/#vid#?autoplay" with id abc becomes "embed/abc?autoplay".
     */
    final String vidToken = "#vid#";
    // online video embed template
    final String youtubeEmbed = "<object><param name='movie' value='http://www.youtube.com/v/" + vidToken
            + "?version=3'><param name='allowFullScreen' value='true'><param name='allowScriptAccess' value='always'><embed src='http://www.youtube.com/v/"
            + vidToken
            + "&autoplay=1?version=3' type='application/x-shockwave-flash' allowfullscreen='true' allowScriptAccess='always' "
            + "width='100%' height='98%'></object>";
    /**
     * Used as embedTemplates[0], so every YouTube item whose id is known gets this iframe markup
     * rather than the object markup above.
     */
    final String youtubeEmbedHtml5 = "<iframe id=\"ytplayer\" type=\"text/html\" width=\"100%\" height=\"96%\""
            + "src=\"http://www.youtube.com/embed/" + vidToken
            + "?autoplay=1&origin=http://example.com\""
            + "frameborder=\"0\"/>";
    final String youtubeSiteName = "Youtube";
    final String youtubePagePattern = "youtube.com/watch?";
    /**
     * Matches any YouTube host in a URL or in markup, including the mobile host, so a mobile page
     * also sets atYtbHome.
     */
    final String youtubeHome = "youtube.com";
    final String mYoutubeHome = "m.youtube.com";
    /**
     * Regex for String.split in getVidFromEmbedIFrame. The greedy ".*" stretches to the last "/"
     * after the host, so a src ending "youtube.com/embed/abc?rel=0" splits into a head and
     * "abc?rel=0", and the text before "?" is the id.
     */
    final String youtubeIFrameSrc = "youtube.com/.*/";
    /**
     * An iframe path segment equal to this, compared ignoring case, is not taken as a video id.
     * getVidFromEmbedIFrame returns null for it, so the caller keeps the original markup.
     */
    final String youtubeFakeID = "videoseries";
    /**
     * Prefix of the id parameter in YouTube flash embed markup, scanned by getVidFromEmbedNode.
     */
    final String youtubeIDPattern = "video_id=";
    final String youkuEmbed = "<embed src='http://player.youku.com/player.php/sid/" + vidToken
            + "/v.swf?isAutoPlay=true' quality='high' width='100%' height='98%' "
            + "align='middle' allowScriptAccess='sameDomain' type='application/x-shockwave-flash'></embed>";
    /**
     * This is a stream URL, not markup. createUnhandledVideoList stores it as embedTemplates[5]
     * and uses it only for the YOUKU id type sent by the page.
     */
    final String youkuHtml5 = "http://v.youku.com/player/getRealM3U8/vid/" + vidToken
        + "/type/mp4/video.m3u8";
    final String youkuSiteName = "Youku";
    final String youkuHome = "www.youku.com";
    final String youkuPagePattern = "youku.com";
    /**
     * Split pattern for Youku player src paths. The id is the segment after "/sid/", up to the
     * next "/" for embed nodes or the next "?" for iframes.
     */
    final String youkuIFrameSrc =  "youku.com/.*/sid/";
    final String objectEndTag = "</object>";
    /**
     * Name of the Youku id parameter in flash variables. getYoukuVidFromEmbedHTML returns the text
     * after it, up to "&" or a double quote.
     */
    final String youkuIDPattern = "VideoIDS=";
    final String tudouEmbed = "<embed src='http://www.tudou.com/v/" + vidToken
            + "/&autoPlay=true/v.swf' type='application/x-shockwave-flash' allowscriptaccess='always' allowfullscreen='true' "
            + "wmode='opaque' width='100%' height='98%'></embed>";
    final String tudouSiteName = "Tudou";
    final String tudouHome = "www.tudou.com";
    /**
     * Matched against object and embed markup to pick site index 2, while tudouHome is matched
     * against the page URL.
     */
    final String tudouPagePattern = "www.tudou.com";
    final String vimeoEmbed = "<embed src='http://vimeo.com/moogaloop.swf?clip_id=" + vidToken
            + "&server=vimeo.com&autoplay=1' frameborder='0' type='application/x-shockwave-flash' allowscriptaccess='always' "
            + "width='100%' height='96%' ></embed>";
    final String vimeoIFrame = "<iframe src=\"http://player.vimeo.com/video/" + vidToken
            + "\" width=\"100%\" height=\"96%\" frameborder=\"0\" webkitAllowFullScreen mozallowfullscreen allowFullScreen>"
            + "</iframe>";
    final String vimeoSiteName = "Vimeo";
    final String vimeoPagePattern = "vimeo.com";
    /**
     * Split pattern for Vimeo iframe src values. A src ending "vimeo.com/video/123?t=0" yields id
     * "123".
     */
    final String vimeoIFrameSrc = "vimeo.com/video/";
    /**
     * Vimeo id parameter in object markup; getVidFromObjectNode reads its value up to "&" or a
     * double quote.
     */
    final String vimeoIDPattern = "clip_id=";
    final String wlEmbed = "<embed src='http://player.56.com/v_" + vidToken
            + ".swf' type='application/x-shockwave-flash' width='100%' "
            + "height='98%' allowNetworking='all' allowScriptAccess='always'></embed>";
    final String wlSiteName = "56";
    final String wlPagePattern = "56.com";
    /**
     * On 56 pages the id in the address is the text between "/v_" and ".html". For example,
     * "/v_abc123.html" gives "abc123"; see getVidFromURL.
     */
    final String wlVideoLink = "/v_";
    final String wlVideoLinkEnd = ".html";
    /**
     * 56 id parameter in object markup, read by getVidFromObjectNode.
     */
    final String wlIDPattern = "flvid=";
    /**
     * QIYI appears only in siteNames, at index 5. An embed src matched to it gets index 5 in
     * getVidFromEmbedNode, where no id branch handles that index, so it yields no id.
     */
    final String qiyiSiteName = "QIYI";
    final String qiyiPagePattern = "qiyi.com";

    // API for video thumbnail url and thumbnail bitmap
    String youtubeAPI = "https://www.googleapis.com/youtube/v3/videos?id=" + vidToken
            + "&key=YOUR_YOUTUBE_API_KEY&part=snippet,statistics";
    String youkuAPI = "http://openapi.3g.youku.com/videos/" + vidToken + "?pid=YOUR_YOUKU_PID";
    String vimeoAPI = "https://vimeo.com/api/oembed.xml?url=https%3A//vimeo.com/" + vidToken;
    String tudouAPI = "http://api.tudou.com/v3/gw?method=item.info.get&appKey=myKey&format=xml&itemCodes=" + vidToken;
    String wlAPI = "http://vxml.56.com/json/" + vidToken + "/?src=out";

    /**
     * Array position is the site index used throughout. item.getApiIndex(), the allVidMap keys,
     * embedTemplates and the tag tables in queryTitleThumbnailsByVids and doInBackground all
     * assume this order (0 YouTube, 1 Youku, 2 Tudou, 3 Vimeo, 4 56). Note that this differs from
     * the order in which the fields are declared above.
     */
    final String[] videoAPIs = {
            youtubeAPI, youkuAPI, tudouAPI, vimeoAPI, wlAPI
    };

    /**
     * Same order as videoAPIs for 0-4, plus QIYI at 5. getVidFromEmbedNode takes the first name
     * found, ignoring case, in an embed src. Because this is a plain substring search, a src
     * containing the digits "56" anywhere maps to 4 unless an earlier name matched first.
     */
    final String[] siteNames = {
            youtubeSiteName, youkuSiteName, tudouSiteName, vimeoSiteName, wlSiteName, qiyiSiteName
    };

    private HtcListView mList;
    /**
     * Adapter over mVideoInfoList; it is also what DownloadVideoInfo refreshes through
     * notifyDataSetChanged.
     */
    private VideoSelectArrayAdapter mArrayAdapter;
    private DownloadVideoInfo downloadInfo;
    /**
     * Shared by two sides. The adapter reads it on the UI thread, while DownloadVideoInfo sets
     * titles, thumbnails and enabled flags on its items in the background and then publishes
     * progress so the UI redraws them.
     */
    private ArrayList<WatchLaterManager.VideoInfoItem> mVideoInfoList;

    /**
     * Message codes handled by mHandler. SAVE_VIDEO_INFO carries the save outcome in arg1, and
     * NO_VIDEO_INFO reports an empty list from onCreate.
     */
    private static final int SAVE_VIDEO_INFO = 0;
    private static final int NO_VIDEO_INFO = 1;
    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it binds to the main looper. Its toasts therefore run there even when AddToWatchLater
     * sends from a worker thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg != null){
                switch(msg.what){
                case SAVE_VIDEO_INFO:
                    // arg1 is -1 when AddToWatchLater caught an IllegalStateException. Otherwise
                    // it is the number of items handed over, shown as, for example, "3 " followed
                    // by the success text.
                    if(-1 == msg.arg1)
                        Toast.makeText(AddVideoWatchLaterPage.this, R.string.watchlater_add_fail, Toast.LENGTH_LONG).show();
                    else {
                        Toast.makeText(AddVideoWatchLaterPage.this, String.valueOf(msg.arg1) + " "
                                        + AddVideoWatchLaterPage.this.getResources().getString(R.string.watchlater_add_success),
                                        Toast.LENGTH_LONG).show();
                    }
                    break;
                case NO_VIDEO_INFO:
                    Toast.makeText(AddVideoWatchLaterPage.this, R.string.watchlater_no_video_info, Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
                }
            }
        };
    };

    /**
     * Reads a YouTube Data API JSON reply and updates one list item. The text of the "items"
     * array, without its brackets, is parsed as a single object. Its "id" is looked up in vidMap
     * (id to list position as a string) to find the item; its snippet gives the title, and its
     * medium thumbnail is downloaded. Any exception ends the parse with a log entry, and whatever
     * was set before it stays.
     */
    private void parseYoutubeVideo(final String strRsp, final ArrayList<WatchLaterManager.VideoInfoItem> Videolist,
                                   final Map<String, String> vidMap){
        int itemIndex;
        WatchLaterManager.VideoInfoItem item = null;
        try{
            final JSONObject jsonObj = new JSONObject(strRsp);
            final String items = jsonObj.getString("items");
            // For example, items "[{"id":"abc",…}]" becomes "{"id":"abc",…}".
            final String temp = items.substring(1, items.length()-1);
            final JSONObject jsonObjItems = new JSONObject(temp);
            {
                itemIndex = -1;
                final String strVid = jsonObjItems.getString("id");
                if(!strVid.isEmpty()){
                    // vidMap values are list positions stored as strings by populateSiteMap. An id
                    // that is not in the map gives null, parseInt throws, and the catch below ends
                    // the parse.
                    itemIndex = Integer.parseInt(vidMap.get(strVid));
                    item = Videolist.get(itemIndex);
                }
            }
            final JSONObject jsonObjsnippet = jsonObjItems.getJSONObject("snippet");
            {
                final String vidTitle = jsonObjsnippet.getString("title");
                if(vidTitle != null){
                    item.setTitle(vidTitle);
                } else {
                    final String desc = item.getDescription();
                    if(desc != null)
                        item.setTitle(desc);
                    else
                        item.setTitle(item.getUrl());
                }
            }
            // The thumbnail URL is snippet.thumbnails.medium.url. A missing level makes
            // getJSONObject throw, which ends the parse with no thumbnail set.
            final JSONObject jsonObjthumbnails = jsonObjsnippet.getJSONObject("thumbnails");
            final JSONObject jsonObjthumbnailsUrl = jsonObjthumbnails.getJSONObject("medium");
            final String thumbURL = jsonObjthumbnailsUrl.getString("url");
            if(thumbURL != null) {
                // getResponseCode sends the request and reads the status, so the later connect()
                // finds the connection already open. Only a 200 reply is decoded, and a body that
                // BitmapFactory can't decode stores a null thumbnail.
                HttpURLConnection thumbnailConn = (HttpURLConnection)(new URL(thumbURL)).openConnection();
                if (thumbnailConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    thumbnailConn.connect();
                    InputStream in = thumbnailConn.getInputStream();
                    final Bitmap bm = BitmapFactory.decodeStream(in);
                    item.setThumbnail(bm);
                    if (in != null)
                        in.close();
                }
            } else {
                Log.w(LOG_TAG, "cannot get thumbnail of video#"+itemIndex);
            }
        } catch (Exception jsonExp){
            Log.e(LOG_TAG, "parseYoutubeVideo JSONException: " + jsonExp.getMessage());
        }
    }

    /**
     * Parses one site's API reply and sets title and thumbnail on list items. The body is first
     * parsed as XML. Each resultsTag element gives an id from the first vidTag, a title from the
     * first titleTag, and a thumbnail URL from the first thumbTag, read from thumbAttr or, when
     * that is null, from the element text. A SAXException, such as from a JSON body, switches to a
     * JSON parse gated by jsStatusCode. videoListItemIdx -1 finds items by id through vidMap; any
     * other value writes to that one item.
     */
    private void parseKeepRspItems(final String strRsp, final String resultsTag,
                                   final String vidTag, final String titleTag,
                                   final String thumbTag, final String thumbAttr,
                                   final String jsStatusCode, Map<String, String> vidMap,
                                   ArrayList<WatchLaterManager.VideoInfoItem> Videolist, int videoListItemIdx) {
        DocumentBuilderFactory dbf = null;
        DocumentBuilder db = null;
        Document dom = null;
        JSONObject jsonRsp = null;

        HttpURLConnection thumbnailConn = null;
        try {
            dbf = DocumentBuilderFactory.newInstance();
            db = dbf.newDocumentBuilder();
            // The reply text is turned back into UTF-8 bytes so the DOM parser can read it from a
            // stream. A body that is not XML fails at parse with a SAXException and goes to the
            // JSON branch.
            ByteArrayInputStream baInput = new ByteArrayInputStream(strRsp.getBytes("UTF-8"));
            dom = db.parse(baInput);
            baInput.close();
            // getElementsByTagName searches the whole document, so every element with this name is
            // visited in document order, nested ones included.
            final NodeList nodeResults = dom.getElementsByTagName(resultsTag);

            // vid prefixes to strip from the returned id text
            final String rspYoutubeID = "gdata.youtube.com/feeds/api/videos/";
            // If the id text contains one of these prefixes, only the part after it is kept. split
            // takes a regex, and the "." in the first prefix matches any character, literal dots
            // included. For example, "video:abc" becomes "abc".
            final String rspYoutubeID2 = "video:";
            final String[] youtubeIDPatt = {rspYoutubeID, rspYoutubeID2};

            WatchLaterManager.VideoInfoItem item = null;
            for (int i = 0; i < nodeResults.getLength(); i++) {
                final Element result = (Element) nodeResults.item(i);

                {
                    String thumbURL = null;
                    final NodeList nlVid = result.getElementsByTagName(vidTag);
                    //videoID
                    if (nlVid != null && nlVid.getLength() > 0) {
                        final Element el = (Element) nlVid.item(0);
                        String strVid = el.getTextContent();
                        for(int j=0; j<youtubeIDPatt.length; j++){  //youtubeIDPatt.length == 2
                            final String patt = youtubeIDPatt[j];
                            if (strVid.indexOf(patt) != -1) {
                                strVid = strVid.split(patt)[1];
                            }
                        }
                        // With a fixed index every result element updates the same item, so when a
                        // reply holds several results the last one's title and thumbnail win.
                        if(videoListItemIdx != -1)  //only need one information
                            item = Videolist.get(videoListItemIdx);
                        else{
                            final int itemIndex = Integer.parseInt(vidMap.get(strVid));
                            item = Videolist.get(itemIndex);
                        }
                    }

                    final NodeList nlTitle = result.getElementsByTagName(titleTag);
                    //video title
                    if (nlTitle != null && nlTitle.getLength() > 0) {
                        final Element el = (Element) nlTitle.item(0);
                        final String vidTitle = el.getTextContent();
                        if(vidTitle != null){
                            item.setTitle(vidTitle);
                        } else {
                            final String desc = item.getDescription();
                            if(desc != null)
                                item.setTitle(desc);
                            else
                                item.setTitle(item.getUrl());
                        }
                    }

                    final NodeList nlThumbnail = result.getElementsByTagName(thumbTag);
                    //thumbnail url
                    if (nlThumbnail != null && nlThumbnail.getLength() > 0) {
                        final Element el = (Element) nlThumbnail.item(0);
                        if (thumbAttr != null) {
                            thumbURL = el.getAttribute(thumbAttr);
                        } else {
                            thumbURL = el.getTextContent();
                        }
                    }
                    //get thumbnail image
                    if(thumbURL != null) {
                        // thumbnailConn lives in a method-level variable so the finally block at
                        // the end of this method can disconnect it.
                        thumbnailConn = (HttpURLConnection)(new URL(thumbURL)).openConnection();
                        if (thumbnailConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            thumbnailConn.connect();
                            InputStream in = thumbnailConn.getInputStream();
                            final Bitmap bm = BitmapFactory.decodeStream(in);
                            item.setThumbnail(bm);
                            if (in != null)
                                in.close();
                        }
                    } else {
                        Log.w(LOG_TAG, "cannot get thumbnail of video#" + i);
                    }
                }
            }
        } catch(SAXException t){
            //to handle json type response
            try {
                // JSON fallback. jsStatusCode decides whether the reply's "status" is compared as
                // a number or as text, and this happens before any item is touched.
                jsonRsp = new JSONObject(strRsp);
                boolean isInteger = true;
                int intStatusCode = -1;
                try{
                    // A code that parses as an int is compared numerically, so for 56 the code "1"
                    // accepts a reply whose status is 1. Youku's "success" fails parseInt and is
                    // compared as text, ignoring case.
                    intStatusCode = Integer.parseInt(jsStatusCode);
                }catch(NumberFormatException nfException){
                    isInteger = false;
                }
                boolean goAhead = false;
                if((isInteger && intStatusCode == jsonRsp.getInt("status")) ||
                        (!isInteger && jsStatusCode.equalsIgnoreCase(jsonRsp.getString("status")))
                        )
                    goAhead = true;
                // A status mismatch returns with the items untouched; the finally block still
                // runs.
                if(!goAhead){
                    Log.w(LOG_TAG, "cannot get thumbnail, status["+jsonRsp.getInt("status")+"]");
                    return ;
                }
                // The result object sits under resultsTag, for example "info" for 56, and holds
                // the id, title and thumbnail fields named by the other tag arguments.
                final JSONObject jsonObj = jsonRsp.getJSONObject(resultsTag);
                WatchLaterManager.VideoInfoItem item = null;
                if(jsonObj != null){
                    int itemIndex;
                    // Per-item calls pass the item's position; batch calls find the item by its id
                    // field through vidMap.
                    if(videoListItemIdx != -1) {
                        itemIndex = videoListItemIdx;
                    }
                    else
                    {
                        final String strVid = jsonObj.getString(vidTag);
                        itemIndex = Integer.parseInt(vidMap.get(strVid));
                    }
                    item = Videolist.get(itemIndex);
                    final String vidTitle = jsonObj.getString(titleTag);
                    if(vidTitle != null){
                        item.setTitle(vidTitle);
                    } else {
                        final String desc = item.getDescription();
                        if(desc != null)
                            item.setTitle(desc);
                        else
                            item.setTitle(item.getUrl());
                    }
                    // Unlike the XML path, thumbTag here names a string field whose value is the
                    // URL, and thumbAttr is not used.
                    final String thumbURL = jsonObj.getString(thumbTag);
                    if(thumbURL != null) {
                        thumbnailConn = (HttpURLConnection)(new URL(thumbURL)).openConnection();
                        if (thumbnailConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            thumbnailConn.connect();
                            InputStream in = thumbnailConn.getInputStream();
                            final Bitmap bm = BitmapFactory.decodeStream(in);
                            item.setThumbnail(bm);
                            if (in != null)
                                in.close();
                        }
                    } else {
                        Log.w(LOG_TAG, "cannot get thumbnail of video#"+itemIndex);
                    }
                } else {
                    Log.w(LOG_TAG, "cannot get info JSON object");
                }
            } catch (Exception jsonExp){
                Log.e(LOG_TAG, "parseKeepRspItems JSONException: " + jsonExp.getMessage());
            }
        } catch (Exception otherExp) {
            // Parser setup, network and other failures outside the JSON fallback land here and are
            // only logged.
            Log.e(LOG_TAG, "parseKeepRspItems otherExp: " + otherExp.getMessage());
        } finally {
            if(thumbnailConn != null){
                thumbnailConn.disconnect();
            }
        }
    }

    /**
     * Joins the ids of one site's map with delimiter, for a single batch API request. A null
     * delimiter returns null, which tells queryTitleThumbnailsByVids not to send a batch request.
     * Ids containing "-" are left out for index 0, and ids containing "/" for index 2. For
     * example, keys a1, b/2 and c3 with "," and index 2 give "a1,c3", in the map's iteration
     * order. An empty map, or one whose ids are all left out, gives "" rather than null.
     */
    private String getConcatenatedVid(Map<String, String> vidMap,
                                      String delimiter, int apiIndex){
        String s = null;
        if (delimiter != null) {
            {
                StringBuffer sbVid = new StringBuffer();
                for (String id : vidMap.keySet()) {
                    // skip YouTube ids containing '-' and Tudou ids containing '/'
                    if ((id.indexOf("-") != -1 && apiIndex == 0)
                            || (id.indexOf("/") != -1 && apiIndex == 2)) {
                            continue;
                    }
                    if(sbVid.length() == 0){
                        sbVid.append(id);
                    }else {
                        sbVid.append(delimiter + id);
                    }

                }
                s = sbVid.toString();
            }
        }
        return s;
    }

    // queries titles and thumbnails of all vids of one site with a single API request
    private void queryTitleThumbnailsByVids(final Map<String, String> vidMap, int apiIndex,
                final ArrayList<WatchLaterManager.VideoInfoItem> Videolist){

        // Tables indexed by site index, parallel to videoAPIs, naming where each site's reply
        // keeps the result element, id, title and thumbnail. YouTube replies go to
        // parseYoutubeVideo, so apart from the delimiter the index 0 entries aren't read here.
        // doInBackground's first pass calls this once per site map; it passes -1 as the item index
        // so results are matched to items by id.
        final String[] titleTags = {"title", "title", "title", "title", "Subject"};
        final String[] thumbTags = {"media:thumbnail", "img",  "picUrl", "thumbnail_url", "img"};
        final String[] thumbAttrs = {"url", null, null, null, null}; //YouTube thumbnail is an attribute: url, other sites are value of tag
        final String[] vidTags = {"id", "videoid", "itemCode", "video_id", "textid"};
        final String[] rspItemTags = {"entry", "results", "ItemInfo", "oembed", "info"};
        // Only Tudou has a delimiter, so only its ids get a batch request. Every other site
        // returns at the null check below and is handled per item in doInBackground.
        final String[] vidDelimiters = {null, null, ",", null, null}; //for batch processing
        final String[] jsStatusCodes = {null, "success", null, null, "1"};

        final boolean isYoutubeVid = (0 == apiIndex);
        String concatVid;
        String apiUrl;
        HttpURLConnection videoAPIConn = null;
        InputStream in = null;
        try{
            concatVid = getConcatenatedVid(vidMap, vidDelimiters[apiIndex], apiIndex);
            if(concatVid == null)
                return ;

            apiUrl = videoAPIs[apiIndex];
            // For example, with concatVid "a1,c3" the Tudou URL ends in itemCodes=a1,c3.
            apiUrl = apiUrl.replaceAll(vidToken, concatVid);

            videoAPIConn = (HttpURLConnection)(new URL(apiUrl)).openConnection();
            // A non-200 status ends the call without touching any item. Those items are then
            // requested one by one in doInBackground's second pass, because their titles are still
            // null.
            if(videoAPIConn.getResponseCode() == HttpURLConnection.HTTP_OK){
                videoAPIConn.connect();
                // Reading data from url
                in = videoAPIConn.getInputStream();
                String strRsp = convertStreamToString(in);

                if (isYoutubeVid) {
                    parseYoutubeVideo(strRsp, Videolist, vidMap);
                } else {
                    parseKeepRspItems(strRsp, rspItemTags[apiIndex], vidTags[apiIndex], titleTags[apiIndex],
                              thumbTags[apiIndex], thumbAttrs[apiIndex], jsStatusCodes[apiIndex], vidMap, Videolist, -1);
                }
            }
        } catch(Exception e){
            Log.e(LOG_TAG, "DownloadVideoInfo exp:" + e.getMessage());
            e.printStackTrace();
        } finally{
            // The connection and the stream are released here even when parsing threw.
            if(videoAPIConn != null){
                videoAPIConn.disconnect();
            }
            if(in != null){
                try {
                    in.close();
                }catch(Exception exp){
                    Log.e(LOG_TAG, "DownloadVideoInfo close exp:" + exp.getMessage());
                }
            }
        }
    }

    /**
     * Groups the list by site. For each item with a non-null id and site index 0-4, it maps id to
     * list position (as a string) in that site's map, then stores each non-empty map in allVidMap
     * under its index as a string. Items with index -1 or no id, such as raw markup or HTML5
     * items, are left out. A repeated id keeps only its last position, so batch results reach only
     * that item. For example, items YouTube abc, raw markup, Tudou x give
     * {"0":{"abc":"0"},"2":{"x":"2"}}.
     */
    private void populateSiteMap(DownloadVideoInfo tasker, Map<String, Map<String, String>> allVidMap, ArrayList<WatchLaterManager.VideoInfoItem> VideoInfoList){

        Map<String, String> youtubeVidMap = new HashMap<String, String>();
        Map<String, String> youkuVidMap = new HashMap<String,String>();
        Map<String, String> tudouVidMap = new HashMap<String, String>();
        Map<String, String> vimeoVidMap = new HashMap<String, String>();
        Map<String, String> wlVidMap = new HashMap<String,String>();

        for (int index=0; index<VideoInfoList.size();index++) {
        {
            final WatchLaterManager.VideoInfoItem item = VideoInfoList.get(index);
            // A cancelled task stops the scan, but the maps built so far are still stored below;
            // doInBackground checks cancellation again before using them.
            if(tasker.isCancelled())
                break;
            final int apiIndex = item.getApiIndex();
            final String vid = item.getVid();
            if (apiIndex == 0 && vid != null) {
                youtubeVidMap.put(vid, String.valueOf(index));
            } else if (apiIndex == 1 && vid != null) {
                youkuVidMap.put(vid, String.valueOf(index));
            } else if (apiIndex == 2 && vid != null) {
                tudouVidMap.put(vid, String.valueOf(index));
            } else if (apiIndex == 3 && vid != null) {
                vimeoVidMap.put(vid, String.valueOf(index));
            } else if (apiIndex == 4 && vid != null) {
                wlVidMap.put(vid, String.valueOf(index));
            }
        }
        }
        if (youtubeVidMap.size() > 0) {
            allVidMap.put("0", youtubeVidMap);
        }
        if (youkuVidMap.size() > 0) {
            allVidMap.put("1", youkuVidMap);
        }
        if (tudouVidMap.size() > 0) {
            allVidMap.put("2", tudouVidMap);
        }
        if (vimeoVidMap.size() > 0) {
            allVidMap.put("3", vimeoVidMap);
        }
        if (wlVidMap.size() > 0) {
            allVidMap.put("4", wlVidMap);
        }
    }

    /**
     * Makes markup fill the player area. Double-quoted numeric or "100%" width and height values
     * become width='100%' and height='98%'. If no "width" or "height" text is left anywhere, the
     * attribute is inserted after the first space. For example, "<iframe width="560" height="315"
     * src=…>" becomes "<iframe width='100%' height='98%' src=…>", and "<embed src='a'>" becomes
     * "<embed width='100%' height='98%' src='a'>". Single-quoted values such as width='640' are
     * left as they are.
     */
    public String toFullSize(String original){
        Log.d(LOG_TAG, "watchLater toFullSize1: " + original);
        String ret = original.replaceAll("width=\"[0-9]+\"", "width='100%'")
                                   .replaceAll("height=\"[0-9]+\"", "height='98%'")
                                   .replaceAll("width=\"100%\"", "width='100%'")
                                   .replaceAll("height=\"100%\"", "height='98%'")
                                   ;
        // The test is on the whole string, so a "height" anywhere, even in a URL or another tag,
        // prevents the insert. The input needs a space: with none, indexOf gives -1 and substring
        // throws.
        if(ret.indexOf("height") == -1) {
            final int index = ret.indexOf(" ");
            final StringBuffer sb = new StringBuffer();
            ret = sb.append(ret.substring(0, index))
            .append(" height='98%'")
            .append(ret.substring(index))
            .toString();
        }
        if(ret.indexOf("width") == -1){
            final int index = ret.indexOf(" ");
            final StringBuffer sb = new StringBuffer();
            ret = sb.append(ret.substring(0, index))
                    .append(" width='100%'")
                    .append(ret.substring(index))
                    .toString();
        }
        Log.d(LOG_TAG, "watchLater toFullSize2: " + ret);
        return ret;
    }

    /**
     * Adds autoplay to a YouTube player. The root element's src gets "autoplay=1" as its first
     * query parameter, and the whole document is serialized back to text. For example, a src
     * ending "embed/abc?rel=0" becomes "embed/abc?autoplay=1&rel=0", and "embed/abc" becomes
     * "embed/abc?autoplay=1". It returns null for other sites or when the markup doesn't parse,
     * and the iframe caller then keeps the resized markup as it was.
     */
    public String enableAutoPlay(int siteIndex, String embed){

        Log.d(LOG_TAG, "watchLater enableAutoPlay1: " + embed);
        String xmlString = null;
        final StringBuffer sb = new StringBuffer();
        if(siteIndex == 0){
            //only for YouTube
            final String paraAutoPlay = "autoplay=1";
            final String paraSign = "?";
            final String concateSign = "&";
            int paraBeginIndex;

            final Element docEle = getDocFromXMLString(embed);
            if(docEle == null)
                return xmlString;
            // An absent src attribute reads as "", which becomes just "?autoplay=1".
            final String attrSrc = docEle.getAttribute("src");
            paraBeginIndex = attrSrc.indexOf(paraSign);
            if(paraBeginIndex != -1){
                paraBeginIndex += paraSign.length();
                sb.append(attrSrc.substring(0, paraBeginIndex)).append(paraAutoPlay).append(concateSign)
                  .append(attrSrc.substring(paraBeginIndex));
            } else {
                sb.append(attrSrc).append(paraSign).append(paraAutoPlay);
            }
            docEle.setAttribute("src", sb.toString());
            // The owner document is serialized, so the output is the whole snippet with its child
            // elements, not only the root's start tag.
            xmlString = outputElementToString(docEle);
        } else {
            Log.d(LOG_TAG, "watchLater enableAutoPlay2: " + xmlString);
        }
        return xmlString;
    }

    /**
     * Writes the DOM document that owns ele back to text, with no XML declaration and with
     * indentation on. It returns null if the transformer can't be built or the transform fails.
     */
    private String outputElementToString(Element ele) {
        Log.d(LOG_TAG, "watchLater outputElementToString");
        String xmlString = null;
        try {
            final TransformerFactory transfac = TransformerFactory.newInstance();
            final Transformer trans = transfac.newTransformer();
            trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            trans.setOutputProperty(OutputKeys.INDENT, "yes");
            final StringWriter sw = new StringWriter();
            final StreamResult result = new StreamResult(sw);
            final DOMSource source = new DOMSource(ele.getOwnerDocument());
            trans.transform(source, result);
            xmlString = sw.toString();
        } catch (Exception exp) {
            Log.e(LOG_TAG, "watchLater outputElementToString exp: " + exp.getMessage());
        }
        Log.d(LOG_TAG, "watchLater outputElementToString xmlString: " + xmlString);
        return xmlString;
    }

    /**
     * Reads the whole reply line by line with the platform default charset and ends every line
     * with "\n". CRLF endings therefore become LF, and non-empty input always ends in a newline.
     * The stream is closed here as well as in the callers' finally blocks.
     */
    private static String convertStreamToString(InputStream is) throws Exception {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        final StringBuilder sb = new StringBuilder();

        String line = null;
        while ((line = reader.readLine()) != null){
            sb.append(line + "\n");
        }

        is.close();

        return sb.toString();
    }

    /**
     * Adds closing tags so page markup can be parsed as XML by getDocFromXMLString. When no
     * "</embed>" follows "<embed", the embed check inserts "</embed>" right after the first ">"
     * after "<embed"; for example, "<embed src='a'>x" becomes "<embed src='a'></embed>x". The
     * iframe and object checks append their closing tag to the end of the input when it is missing
     * anywhere. Input that needs none of these is returned as it is.
     */
    private String wellFormed(String html){
        Log.d(LOG_TAG, "watchLater wellFormed: " + html);
        final String EMBED_BEG = "<embed";
        final String EMBED_END = "</embed>";
        final String IFRAME_BEG = "<iframe";
        final String IFRAME_END = "</iframe>";
        final String OBJ_BEG = "<object";
        final String OBJ_END = "</object>";

        final StringBuilder sb = new StringBuilder();

        // embed tag check
        int embedBegin = html.indexOf(EMBED_BEG);
        if(embedBegin != -1){
            final String tailingHTML = html.substring(embedBegin);
            if(tailingHTML.indexOf(EMBED_END) == -1){
                final int embedEnd = tailingHTML.indexOf(">");
                sb.append(html.substring(0, embedBegin))           //backward
                  .append(tailingHTML.substring(0, embedEnd+1))    //forward
                  .append(EMBED_END).append(tailingHTML.substring(embedEnd+1)); //forward
            }
        }

        // iframe tag check
        if(html.indexOf(IFRAME_BEG) != -1){
            if(html.indexOf(IFRAME_END) == -1){
                sb.append(html).append(IFRAME_END);
            }
        }

        // object tag check
        if(html.indexOf(OBJ_BEG) != -1){
            if(html.indexOf(OBJ_END) == -1){
                sb.append(html).append(OBJ_END);
            }
        }

        // means html conforms XML
        if(sb.toString().length() == 0)
            sb.append(html);

        Log.d(LOG_TAG, "watchLater wellFormed: " + sb.toString());
        return sb.toString();
    }

    /**
     * Parses the markup, after wellFormed has added missing closing tags, and returns its root
     * element; any parse failure is logged and gives null. enableAutoPlay checks for null, while
     * the id extractors dereference the result inside their try blocks.
     */
    private Element getDocFromXMLString(String embedHTML){
        Log.d(LOG_TAG, "watchLater getDocFromXMLString: " + embedHTML);
        Element docEle = null;
        try{
            final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            final DocumentBuilder db = dbf.newDocumentBuilder();
            final Document dom = db.parse(new InputSource(new ByteArrayInputStream(wellFormed(embedHTML).getBytes("utf-8"))));
            docEle = dom.getDocumentElement();
        } catch (Exception exp){
            Log.d(LOG_TAG, "watchLater getDocFromXMLString exp: " + exp.getMessage());
        }
        return docEle;
    }

    /**
     * Gets a video id from iframe markup. The root element's src is split with the site's regex,
     * and the text after the match, cut at "?", is the id. For example, a src ending
     * "vimeo.com/video/123?t=0" with vimeoIFrameSrc gives "123". No match, a parse failure, or the
     * value youtubeFakeID gives null, and the caller then falls back to the original markup.
     */
    private String getVidFromEmbedIFrame(String embedIFrame, String iFrameSrcPattern){
        Log.d(LOG_TAG, "watchLater getVidFromEmbedIFrame: " + iFrameSrcPattern);
        String[] srcFragments;
        int tailIndex;
        String vid = null;

        Log.d(LOG_TAG, "watchLater getVidFromEmbedIFrame: " + embedIFrame);
        try{
            final Element docEle = getDocFromXMLString(embedIFrame);
            final String iFrameSrc = docEle.getAttribute("src");
            //extract video id
            srcFragments = iFrameSrc.split(iFrameSrcPattern);
            if(srcFragments != null && srcFragments.length > 1){
                tailIndex = srcFragments[1].indexOf("?");
                if(tailIndex != -1){
                    vid = srcFragments[1].substring(0, tailIndex);
                } else {
                    vid = srcFragments[1];
                }
            }
            if(youtubeFakeID.equalsIgnoreCase(vid)){
                Log.i(LOG_TAG, "watchLater getVidFromEmbedIFrame youtubeFakeID: " + vid);
                return null;
            }
        } catch(Exception exp) {
            Log.i(LOG_TAG, "watchLater getVidFromEmbedIFrame exp:" + exp.getMessage());
        }
        Log.i(LOG_TAG, "watchLater getVidFromEmbedIFrame vid: " + vid);
        return vid;
    }

    /**
     * Reads the Youku id from text holding "VideoIDS=". The value runs to the next "&" or, if
     * there is none, to the next double quote. For example, "VideoIDS=ab12&x=1" gives "ab12",
     * while text with neither delimiter after the name, such as a bare "VideoIDS=ab12", gives
     * null.
     */
    private String getYoukuVidFromEmbedHTML(String embedHTML){
        String vid = null;
        final int attrIndexBegin = embedHTML.indexOf(this.youkuIDPattern);
        if( attrIndexBegin != -1){
            final String paraRemaining = embedHTML.substring(attrIndexBegin);
            int attrIndexEnd = paraRemaining.indexOf("&");
            if(attrIndexEnd == -1)
                attrIndexEnd = paraRemaining.indexOf("\"");
            if(attrIndexEnd == -1)
                vid = null;
            else {
                String paraClip = paraRemaining.substring(0,attrIndexEnd);
                if(paraClip.indexOf(this.youkuIDPattern) != -1)
                    vid = paraClip.substring(this.youkuIDPattern.length(), paraClip.length());
            }
        }
        return vid;
    }

    /**
     * Extracts an id from object markup for the site of the page URL (apiIndex), and only when the
     * markup names that site; other indexes, including 0 and 2, give null. Vimeo and 56 read
     * clip_id= or flvid= the same way getYoukuVidFromEmbedHTML reads its parameter, so
     * "clip_id=123&server=x" gives "123". When neither "&" nor a double quote follows, substring
     * gets -1 and throws, and the catch returns null.
     */
    private String getVidFromObjectNode(String objectNode, int apiIndex){
        Log.d(LOG_TAG, "watchLater getVidFromObjectNode: " + objectNode);
        String vid = null;
        try{
            if(apiIndex == 1 && objectNode.indexOf(this.youkuPagePattern) != -1){
                vid = getYoukuVidFromEmbedHTML(objectNode);
            } else if(apiIndex == 3 && objectNode.indexOf(this.vimeoPagePattern) != -1){
                final int attrIndexBegin = objectNode.indexOf(this.vimeoIDPattern);
                if (attrIndexBegin != -1) {
                    final String paraRemaining = objectNode.substring(attrIndexBegin);
                    int attrIndexEnd = paraRemaining.indexOf("&");
                    if (attrIndexEnd == -1)
                        attrIndexEnd = paraRemaining.indexOf("\"");
                    final String paraClip = paraRemaining.substring(0, attrIndexEnd);
                    if (paraClip.indexOf(this.vimeoIDPattern) != -1)
                        vid = paraClip.substring(this.vimeoIDPattern.length(), paraClip.length());
                }
            } else if(apiIndex == 4 && objectNode.indexOf(this.wlPagePattern) != -1){
                final int attrIndexBegin = objectNode.indexOf(this.wlIDPattern);
                if (attrIndexBegin != -1) {
                    final String paraRemaining = objectNode.substring(attrIndexBegin);
                    int attrIndexEnd = paraRemaining.indexOf("&");
                    if (attrIndexEnd == -1)
                        attrIndexEnd = paraRemaining.indexOf("\"");
                    final String paraClip = paraRemaining.substring(0, attrIndexEnd);
                    if (paraClip.indexOf(this.wlIDPattern) != -1)
                        vid = paraClip.substring(this.wlIDPattern.length(), paraClip.length());
                }
            }
        } catch (Exception exp) {
            Log.i(LOG_TAG, "watchLater getVidFromObjectNode exp:" + exp.getMessage());
        }
        Log.d(LOG_TAG, "watchLater getVidFromObjectNode vid: " + vid);
        return vid;
    }

    /**
     * Extracts an id from embed markup. When the page URL named no known site (apiIndex -1), the
     * site is taken from the src attribute by a case-insensitive match against siteNames, first
     * match wins. YouTube ids come from the video_id= parameter, read to the next "&" or double
     * quote. Youku ids come from the src path after the sid segment or, failing that, from the
     * flashvars attribute. Other sites give null.
     */
    private String getVidFromEmbedNode(String embedNode, int apiIndex){
        Log.d(LOG_TAG, "watchLater getVidFromEmbedNode: " + embedNode);
        String vid = null;
        try{
            if(apiIndex == -1){
               final Element docEle = getDocFromXMLString(embedNode);
               final String embedSrc = docEle.getAttribute("src");
               //to lower case for compare
               for(int i=0; i<this.siteNames.length; i++){
                   if(embedSrc.toLowerCase().indexOf(this.siteNames[i].toLowerCase()) != -1){
                       apiIndex = i;
                       break;
                   }
               }
            }

            if(apiIndex == 0 && embedNode.indexOf(this.youtubeHome) != -1){
                final int attrIndexBegin = embedNode.indexOf(this.youtubeIDPattern);
                if( attrIndexBegin != -1){
                    final String paraRemaining = embedNode.substring(attrIndexBegin);
                    int attrIndexEnd = paraRemaining.indexOf("&");
                    if(attrIndexEnd == -1)
                        attrIndexEnd = paraRemaining.indexOf("\"");
                    if(attrIndexEnd == -1)
                        return vid;
                    String paraClip = paraRemaining.substring(0,attrIndexEnd);
                    if(paraClip.indexOf(this.youtubeIDPattern) != -1)
                        vid = paraClip.substring(this.youtubeIDPattern.length(), paraClip.length());
                }
            }
            else if(apiIndex == 1 && embedNode.indexOf(this.youkuPagePattern) != -1) {
                final Element docEle = getDocFromXMLString(embedNode);
                final String embedSrc = docEle.getAttribute("src");
                if(embedSrc.indexOf(this.youkuIFrameSrc) != -1){
                    String[] srcFragments = embedSrc.split(this.youkuIFrameSrc);
                    if(srcFragments != null && srcFragments.length > 1){
                        int tailIndex = srcFragments[1].indexOf("/");
                        if(tailIndex != -1){
                            vid = srcFragments[1].substring(0, tailIndex);
                        } else {
                            vid = srcFragments[1];
                        }
                    }
                } else{
                    // An absent flashvars attribute reads as "", which holds no VideoIDS= and so
                    // gives null.
                    final String flashvars = docEle.getAttribute("flashvars");
                    vid = getYoukuVidFromEmbedHTML(flashvars);
                }
            }
        } catch (Exception exp) {
            Log.i(LOG_TAG, "watchLater getVidFromEmbedNode exp:" + exp.getMessage());
        }
        Log.d(LOG_TAG, "watchLater getVidFromEmbedNode vid: " + vid);
        return vid;
    }

    /**
     * Only 56 ids are read from the address. The id is the text after "/v_" up to ".html", or to
     * the end when ".html" is missing, so "…/v_abc123" gives "abc123". Every other site index
     * gives null.
     */
    private String getVidFromURL(String url, int apiIndex){
        Log.d(LOG_TAG, "watchLater getVidFromURL: " + url);
        String vid = null;

        if(apiIndex == 4 && url.indexOf(this.wlVideoLink) != -1){
            final int si = url.indexOf(this.wlVideoLink) + this.wlVideoLink.length();
            int ei = url.indexOf(this.wlVideoLinkEnd);
            if( ei == -1)
                ei = url.length();
            vid = url.substring(si, ei);
        }
        Log.d(LOG_TAG, "watchLater getVidFromURL vid: " + vid);
        return vid;
    }

    /**
     * Builds the candidate list from the intent extras. The bundle must hold a non-null "URL",
     * because it is searched with indexOf before the try block. Items are added in this order:
     * HTML5 videos, the page's typed id, object nodes, embed nodes, then one of three groups.
     * Pages off the known sites add iframes or script ids; YouTube pages add script ids or the
     * page id; other known sites add address-bar and page ids. An exception stops the scan, and
     * the items gathered so far are returned.
     */
    private ArrayList<WatchLaterManager.VideoInfoItem> createUnhandledVideoList(Bundle bundle){
        // to handle following cases:
        // (1) embed tag(YouTube, Youku, Tudou)
        // (2) object tag(YouTube, Youku, Vimeo, 56, Tudou)
        // (3) iframe (YouTube, Youku, Vimeo)
        // (4) only url and embed are available
        // (5) url and vid JavaScript are available
        // (6) url and vid in address bar are available
        final String url = bundle.getString("URL");
        final String videoTitle = bundle.getString("videoTitle");
        final String videoDesc = bundle.getString("videoDesc");
        final String videoID = bundle.getString("videoID");
        final String[] objectNodes = bundle.getStringArray("objectNodes");
        final String[] embedNodes = bundle.getStringArray("embedNodes");
        final String[] embedIFrames = bundle.getStringArray("eIFrames");
        final String[] videoIDs = bundle.getStringArray("videoIDs");
        final String[] dynamicVideoIDs = bundle.getStringArray("dynamicVideoIDs");

        final String[] html5VideoUrl = bundle.getStringArray("html5VideoUrls");
        final String[] html5VideoPosterUrl = bundle.getStringArray("html5VideoPosterUrls");
        final boolean isHtml5Video = bundle.getBoolean("isHtml5Video");

        // Set by the page for Youku and Vimeo ids; any other value, or none, adds nothing in the
        // switch below.
        final Tab.videoID_Type videoIDType = (Tab.videoID_Type) bundle.getSerializable("videoIDType");

        // Indexed by site index, like videoAPIs. Index 3 is the Vimeo iframe rather than the flash
        // embed, and index 5 is the Youku stream URL, used only for the YOUKU id type.
        final String[] embedTemplates = {youtubeEmbedHtml5, youkuEmbed, tudouEmbed, vimeoIFrame, wlEmbed, youkuHtml5} ;

        {
            // Site flags come from plain substring tests on the page URL. youtubeHome also matches
            // mobile and watch pages, and youkuPagePattern covers youkuHome. The chain below gives
            // YouTube precedence, then Youku, Tudou, Vimeo and 56. An address containing
            // "vimeo.com" and none of the earlier names gets 3, and one matching nothing keeps -1
            // and sets atSomewhereElse.
            final boolean atYtbHome = (url.indexOf(this.youtubeHome) != -1);
            final boolean atMYtbHome = (url.indexOf(this.mYoutubeHome) != -1);
            final boolean atYtbPage = (url.indexOf(this.youtubePagePattern) != -1);
            final boolean atYoukuHome = (url.indexOf(this.youkuHome) != -1);
            final boolean atYoukuPage = (url.indexOf(this.youkuPagePattern) != -1);
            final boolean atTudou = (url.indexOf(this.tudouHome) != -1);
            final boolean atVimeo = (url.indexOf(this.vimeoPagePattern) != -1);
            final boolean at56 = (url.indexOf(this.wlPagePattern) != -1);
            final boolean atSomewhereElse = !(atYtbHome || atYtbPage || atYoukuHome || atYoukuPage || atTudou || atVimeo || at56);
            int apiIndex = -1;
            if(atYtbHome){
                apiIndex = 0;
            } else if(atYoukuHome || atYoukuPage){
                apiIndex = 1;
            } else if(atTudou){
                apiIndex = 2;
            } else if(atVimeo){
                apiIndex = 3;
            } else if(at56) {
                apiIndex = 4;
            }

            String embed = null;
            String vidTitle = null;
            String apiUrl = null;
            int siteIndex = -1;
            ArrayList<WatchLaterManager.VideoInfoItem> videoList = new ArrayList<WatchLaterManager.VideoInfoItem>();
            try{
                // Adds one item per HTML5 video URL, paired with the poster URL at the same
                // position, so the poster array must be at least as long. doInBackground later
                // downloads the poster as the thumbnail of such an item when it has no API URL.
                if(null != html5VideoUrl) {
                    if (html5VideoUrl.length> 0) {
                        for (int i = 0; i < html5VideoUrl.length; i++) {
                            videoList.add(new WatchLaterManager.VideoInfoItem(videoTitle, url,
                                                      embed, videoDesc,
                                                      html5VideoUrl[i], html5VideoPosterUrl[i],
                                                      isHtml5Video));
                        }
                    }
                }

                if (videoIDType != null)
                switch (videoIDType) {
                    // YOUKU ids use the stream template and the Youku API URL, with the same vid
                    // replacing the token in both.
                    case YOUKU:
                    {
                        embed = embedTemplates[5].replaceAll(vidToken, videoID);
                        apiUrl = videoAPIs[1].replaceAll(vidToken, videoID);
                        videoList.add(new WatchLaterManager.VideoInfoItem(1, apiUrl, videoID, null, url, null, videoDesc, embed, isHtml5Video));
                        break;
                    }
                    case VIMEO:
                    {
                        embed = embedTemplates[3].replaceAll(vidToken, videoID);
                        apiUrl = videoAPIs[3].replaceAll(vidToken, videoID);
                        videoList.add(new WatchLaterManager.VideoInfoItem(3, apiUrl, videoID, null, url, embed, null, isHtml5Video));
                        break;
                    }
                    default:
                        break;
                }

                // Each object node is matched to a site by its markup; YouTube is not detected
                // here. The id is taken from the markup for the page's site, then from the
                // address, and a page-supplied videoID replaces both. A known site with an id
                // gives a template item, or the page's own markup resized on Tudou. Anything else
                // becomes a raw item with site index -1, except on Youku pages, where it is
                // dropped.
                if(objectNodes != null && objectNodes.length > 0){
                    for(int i=0; i<objectNodes.length; i++){
                        if(objectNodes[i] == null || objectNodes[i].indexOf("object")==-1)
                            continue;
                        //find site pattern at first
                        siteIndex = -1;
                        String extractedVid = null;
                        if(objectNodes[i].indexOf(this.youkuPagePattern) != -1){
                            siteIndex = 1;
                        } else if(objectNodes[i].indexOf(this.tudouPagePattern) != -1){
                            siteIndex = 2;
                        } else if(objectNodes[i].indexOf(this.vimeoPagePattern) != -1){
                            siteIndex = 3;
                        } else if(objectNodes[i].indexOf(this.wlPagePattern) != -1){
                            siteIndex = 4;
                        }

                        extractedVid = getVidFromObjectNode(objectNodes[i], apiIndex);
                        if(extractedVid == null){
                            extractedVid = getVidFromURL(url, apiIndex);
                        }
                        // videoID wins even when the markup gave an id, so on a page that supplies
                        // one, every recognised object node gets that same id.
                        if(videoID != null){
                            extractedVid = videoID;
                        }

                        if(extractedVid !=null && siteIndex != -1){
                            //use default embed template
                            apiUrl = null;
                            if(videoAPIs[siteIndex] != null && extractedVid != null){
                                apiUrl = videoAPIs[siteIndex].replaceAll(vidToken, extractedVid);
                            }
                            final String flashvar;
                            // on Tudou the page's own object tag is kept, resized to full size
                            if(atTudou){
                                flashvar = toFullSize(objectNodes[i]);
                            } else {
                                flashvar = embedTemplates[siteIndex].replaceAll(vidToken, extractedVid);
                            }

                            if(flashvar != null){
                                videoList.add(new WatchLaterManager.VideoInfoItem(siteIndex, apiUrl, extractedVid, null, url, flashvar, videoDesc, isHtml5Video));
                            }

                            continue;
                        } else if (!atYoukuPage){
                            // Raw items store the resized markup with site index -1 and a null API
                            // URL. doInBackground therefore titles them from the description or
                            // the address without a request.
                            videoList.add(new WatchLaterManager.VideoInfoItem(-1, null, videoTitle, url,
                                    toFullSize(objectNodes[i]),
                                    videoDesc, isHtml5Video));
                        }
                    }
                }

                // Embed nodes follow the same pattern, with sites 0-2 detected from the markup and
                // ids from getVidFromEmbedNode. Unlike object nodes, unrecognised embeds are added
                // raw on Youku pages too.
                if(embedNodes != null && embedNodes.length > 0){
                    for(int i=0; i<embedNodes.length; i++){
                        if(embedNodes[i] == null || embedNodes[i].indexOf("embed")==-1)
                            continue;
                        //find site pattern at first
                        siteIndex = -1;
                        String extractedVid = null;
                        if(embedNodes[i].indexOf(this.youtubeHome) != -1){
                            siteIndex = 0;
                        } else if(embedNodes[i].indexOf(this.youkuPagePattern) != -1){
                            siteIndex = 1;
                        } else if(embedNodes[i].indexOf(this.tudouPagePattern) != -1){
                            siteIndex = 2;
                        }
                        extractedVid = getVidFromEmbedNode(embedNodes[i], apiIndex);
                        if(extractedVid !=null && siteIndex != -1){
                            // On YouTube pages the page's own embed is kept, resized, instead of
                            // the iframe template.
                            if(atYtbHome){
                                embed = toFullSize(embedNodes[i]);
                            } else {
                                embed = embedTemplates[siteIndex].replaceAll(vidToken, extractedVid);
                            }
                            apiUrl = null;
                            if(videoAPIs[siteIndex] != null){
                                apiUrl = videoAPIs[siteIndex].replaceAll(vidToken, extractedVid);
                            }
                            if(embed != null){
                                videoList.add(new WatchLaterManager.VideoInfoItem(siteIndex, apiUrl, extractedVid, null, url, embed, videoDesc, isHtml5Video));
                            }
                            continue;
                        } else {
                            videoList.add(new WatchLaterManager.VideoInfoItem(-1, null, videoTitle, url,
                                    toFullSize(embedNodes[i]),
                                    videoDesc, isHtml5Video));
                        }
                    }
                }

                // Only pages whose address names no known site look at iframes. Each iframe from
                // YouTube, Youku or Vimeo is turned into an item, and others are ignored. With an
                // id the site template is used; without one, the page's markup is resized (and
                // given autoplay for YouTube), and the item has no API URL.
                if(atSomewhereElse){ //iframe
                    if(embedIFrames !=null && embedIFrames.length > 0){
                        for(int i=0; i<embedIFrames.length; i++){
                            embed = null;
                            apiUrl = null;
                            siteIndex = -1;
                            String extractedVid = null;

                            Log.d(LOG_TAG, "watchLater atSomewhereElse embed0: " + embedIFrames[i]);

                            if(embedIFrames[i].indexOf(this.youtubeHome) != -1){
                                siteIndex = 0;
                                extractedVid = getVidFromEmbedIFrame(embedIFrames[i], this.youtubeIFrameSrc);
                            } else
                            if(embedIFrames[i].indexOf(this.youkuPagePattern) != -1){
                                siteIndex = 1;
                                extractedVid = getVidFromEmbedIFrame(embedIFrames[i], this.youkuIFrameSrc);
                            } else if(embedIFrames[i].indexOf(this.vimeoPagePattern) != -1){
                                siteIndex = 3;
                                extractedVid = getVidFromEmbedIFrame(embedIFrames[i], this.vimeoIFrameSrc);
                            }
                            if(siteIndex != -1){
                                final StringBuffer sbEmbed = new StringBuffer();
                                if(extractedVid != null){
                                    sbEmbed.append(embedTemplates[siteIndex].replaceAll(vidToken, extractedVid));
                                } else {
                                    final String autoPlayEmbed = enableAutoPlay(siteIndex, toFullSize(embedIFrames[i]));
                                    sbEmbed.append(autoPlayEmbed != null ? autoPlayEmbed : toFullSize(embedIFrames[i]));
                                }
                                Log.d(LOG_TAG, "watchLater atSomewhereElse siteIndex != -1 embed1: " + sbEmbed.toString());
                                apiUrl = null;
                                if(videoAPIs[siteIndex] != null && extractedVid != null){
                                    apiUrl = videoAPIs[siteIndex].replaceAll(vidToken, extractedVid);
                                }
                                if(sbEmbed.length() > 0){
                                    videoList.add(new WatchLaterManager.VideoInfoItem(siteIndex, apiUrl, extractedVid, null, url, sbEmbed.toString(), videoDesc, isHtml5Video));
                                }
                            }
                        }
                    }
                    else if(dynamicVideoIDs != null && dynamicVideoIDs.length > 0){
                        // Off the known sites, script-found ids are used only when the page sent
                        // no iframes, and each one is treated as a YouTube id.
                        for(int i=0; i<dynamicVideoIDs.length; i++){
                            embed = embedTemplates[0].replaceAll(vidToken, dynamicVideoIDs[i]);
                            apiUrl = videoAPIs[0].replaceAll(vidToken, dynamicVideoIDs[i]);
                            videoList.add(new WatchLaterManager.VideoInfoItem(0, apiUrl, dynamicVideoIDs[i], null, url, embed, null, isHtml5Video));
                        }
                    }
                } else {
                    // On YouTube pages every script-found id becomes an item. The page's videoID
                    // is used only when the list is still empty, a check that counts the HTML5,
                    // object and embed items added above.
                    if(atMYtbHome || atYtbHome) {
                        if(dynamicVideoIDs != null && dynamicVideoIDs.length > 0){
                            for (int i=0; i<dynamicVideoIDs.length; i++){
                                embed = embedTemplates[0].replaceAll(vidToken, dynamicVideoIDs[i]);
                                apiUrl = videoAPIs[0].replaceAll(vidToken, dynamicVideoIDs[i]);
                                videoList.add(new WatchLaterManager.VideoInfoItem(0, apiUrl, dynamicVideoIDs[i], null, url, embed, null, isHtml5Video));
                            }
                        }
                        if(videoList.size()==0 && videoID != null) {
                            embed = embedTemplates[0].replaceAll(vidToken, videoID);
                            apiUrl = videoAPIs[0].replaceAll(vidToken, videoID);
                            videoList.add(new WatchLaterManager.VideoInfoItem(0, apiUrl, videoID, null, url, embed, null, isHtml5Video));
                        }
                    } else if (BrowserSettings.getInstance().isEnableDetectAllVideoLink()) {
                        {
                            /* non-YouTube pages: the vid from the address bar, if any,
                               is put in front of the vids found in the page */
                            final String vid = getVidFromURL(url, apiIndex);
                            // Here apiIndex is 1-4, because atSomewhereElse is false and no
                            // YouTube address matched. The address-bar id goes first unless the
                            // page ids already hold it. Address id a with page ids b, c gives a,
                            // b, c; address id b gives b, c unchanged; a null address id gives b,
                            // c; no page ids gives just the address id.
                            String vids[];
                            if(videoIDs != null && videoIDs.length>0){
                                if(Arrays.asList(videoIDs).contains(vid) == false){
                                    final ArrayList<String> vidList = new ArrayList<String>();
                                    if(vid!=null)
                                        vidList.add(vid);
                                    for(int i=0; i<videoIDs.length; i++){
                                        vidList.add(videoIDs[i]);
                                    }
                                    vids = vidList.toArray(new String[0]);
                                } else {
                                    vids = videoIDs;
                                }
                            } else {
                                vids = new String[1];
                                vids[0]=vid;
                            }

                            for(int i=0; i<vids.length; i++){
                                vidTitle = null; //null means temporary, until the title is got or should use(later) url directly
                                // The embed template and the API URL are filled with the same id,
                                // so each item's API reply describes the video its embed plays.
                                embed = embedTemplates[apiIndex].replaceAll(vidToken, vids[i]);
                                apiUrl = null;
                                if(videoAPIs[apiIndex] != null){
                                    apiUrl = videoAPIs[apiIndex].replaceAll(vidToken, vids[i]);
                                }
                                //try to really add
                                if(embed != null){
                                    videoList.add(new WatchLaterManager.VideoInfoItem(apiIndex, apiUrl, vids[i], vidTitle, url, embed, videoDesc, isHtml5Video));
                                }
                            }
                        }
                    }
                }
            } catch (Exception exp) {
                Log.d(LOG_TAG, "watchLater exp: " + exp.getMessage());
                exp.printStackTrace();
            }

            return videoList;
        }
    }

    /**
     * Opens with Done disabled and builds the list from the intent. It then either reports an
     * empty list and finishes, or starts the download task and shows the list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDoneButtonStatus(false);
        mVideoInfoList = createUnhandledVideoList(getIntent().getExtras());
        if( null == mVideoInfoList || 0 == mVideoInfoList.size() ) {
            Log.w(LOG_TAG, "No video list or video info list null.");
            // The toast is posted through mHandler rather than shown directly; the Handler runs on
            // the main looper, so the toast still appears after finish().
            Message msg =  Message.obtain(mHandler, NO_VIDEO_INFO);
            msg.sendToTarget();
            finish();
            return ;
        }
        else {
            Log.v(LOG_TAG, "get video info list: " + mVideoInfoList.size());
            downloadInfo = new DownloadVideoInfo();
            // The task starts before mArrayAdapter is set. This works because its progress and
            // result callbacks are posted to the main thread and can't run until onCreate returns.
            // The adapter and the task share mVideoInfoList.
            downloadInfo.execute(mVideoInfoList);
            mArrayAdapter = new VideoSelectArrayAdapter(this, mVideoInfoList);
            mList = (HtcListView)findViewById(R.id.list_content);
            mList.setAdapter(mArrayAdapter);
        }
    }

    /**
     * Called from onCreate, onConfigurationChanged and the adapter whenever the checked count may
     * have changed.
     */
    void setDoneButtonStatus(boolean enabled) {
        mDoneButton.setEnabled(enabled);
    }

    /**
     * After a configuration change, Cancel is enabled again and Done follows whether any item is
     * checked.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mCancelButton.setEnabled(true);

        ArrayList<WatchLaterManager.VideoInfoItem> array = mArrayAdapter.getCheckedArray();
        setDoneButtonStatus((array.size()>0));
    }

    /**
     * Copies the checked items into the message's Bundle and hands it to AddToWatchLater on a new
     * thread, so the store is written off the main thread. The outcome comes back as
     * SAVE_VIDEO_INFO on mHandler. Always returns true.
     */
    private boolean save() {
        ArrayList<WatchLaterManager.VideoInfoItem> array = mArrayAdapter.getCheckedArray();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(VIDEO_ITEM, array);
        Message msg = Message.obtain(mHandler, SAVE_VIDEO_INFO);
        msg.setData(bundle);

        Thread t = new Thread(new AddToWatchLater(this, msg));
        t.start();

        return true;
    }

    @Override
    public void onClick(View v) {
        // Both buttons stop the download first, which makes the background task stop between
        // items. Done then saves the items checked at that moment, and the activity finishes
        // without waiting for the save.
        if( v == mCancelButton || v == mDoneButton ) {
            if ( !downloadInfo.isCancelled() ) {
                //cancel running doInBackground here
                downloadInfo.cancel(true);
            }
            if (v == mDoneButton) {
                save();
            }
            finish();
        }
    }

    @Override
    protected int getMainContentLayoutResource() {
        return R.layout.common_htc_add_video_watch_later;
    }

    @Override
    protected String getTitleLabelString() {
        return getResources().getText(R.string.add_video_watch_later_titlebar).toString();
    }

    /**
     * Runs the save on a worker thread and sends the prepared message back to mHandler with the
     * outcome in arg1.
     */
    private class AddToWatchLater implements Runnable {
        private Message mMessage;
        private Context mContext;

        public AddToWatchLater(Context context, Message msg) {
            mMessage = msg;
            mContext = context;
        }
        @Override
        public void run() {
            ArrayList<WatchLaterManager.VideoInfoItem> array = mMessage.getData().getParcelableArrayList(VIDEO_ITEM);
            try {
                // Gives this new thread a looper before the store is called. An
                // IllegalStateException from either call is reported as -1, while success reports
                // the number of items passed in.
                Looper.prepare();
                WatchLaterManager.addWatchLater(mContext, array);
                mMessage.arg1 = array.size();
            } catch (IllegalStateException e){
                mMessage.arg1 = -1;
            }
            mMessage.sendToTarget();
        }
    }

    /**
     * checkList holds one flag per list position and is sized when the adapter is built;
     * checkedCount is the number of true flags. The list must not change length afterwards. Done
     * is enabled whenever checkedCount is above zero.
     */
    private class VideoSelectArrayAdapter extends ArrayAdapter<WatchLaterManager.VideoInfoItem> {

        private int checkedCount = 0;
        private boolean[] checkList = null;
        private LayoutInflater mInflater;

        public VideoSelectArrayAdapter(Context context, List<WatchLaterManager.VideoInfoItem> list) {
            super(context, R.layout.specific_htc_add_video_watch_later_list_item, R.id.title, list);
            final int listLength = list.size();
            mInflater = LayoutInflater.from(context);

            checkList = new boolean[listLength];
            Arrays.fill(checkList, false);
        }

        /**
         * Called when the download finishes with exactly one item. It checks that item once and
         * enables Done, leaving the count alone if the item is already checked.
         */
        public void setFirstItemChecked() {
            if(checkList[0] == false) {
                checkedCount++;
                checkList[0] = true;
                setDoneButtonStatus(true);
            }
        }

        class ViewHolder {
            HtcListItem2LineText textline;
            ImageView thumbnail;
            HtcCheckBox check;
        }

        /**
         * Reuses rows through ViewHolder. Each bind clears the check box listener before setting
         * the box's state, so a recycled row does not report the new position's state as a change
         * to the old one. It then attaches a listener bound to this position. The box is enabled
         * only once DownloadVideoInfo has marked the item enabled, and a null title shows the
         * upper-cased loading text.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.specific_htc_add_video_watch_later_list_item, parent, false);
                holder = new ViewHolder();
                try {
                    holder.textline = (HtcListItem2LineText)convertView.findViewById(R.id.textline) ;
                    holder.textline.setSecondaryTextVisibility(View.GONE);
                    holder.thumbnail = (ImageView)convertView.findViewById(R.id.thumbnail);
                    holder.check = (HtcCheckBox)convertView.findViewById(R.id.check_box);
                    holder.check.setEnabled(false);  // disabled until the item's info is loaded
                }
                catch (ClassCastException e) {
                    Log.e(LOG_TAG, "VideoSelectArrayAdapter cannot find resource ID");
                    throw new IllegalStateException("VideoSelectArrayAdapter cannot find resource ID", e);
                }
                if (convertView instanceof HtcListItem) {
                    ((HtcListItem)convertView).setLastComponentAlign(true);
                }
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder)convertView.getTag();
            }

            final WatchLaterManager.VideoInfoItem item = getItem(position);
            if (item != null) {
                Bitmap thumbnail = item.getThumbnail();
                if (thumbnail != null) {
                    holder.thumbnail.setImageBitmap(thumbnail);
                    holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    holder.thumbnail.setImageDrawable(null);
                }

                holder.check.setOnCheckedChangeListener((HtcCompoundButton.OnCheckedChangeListener) null);
                holder.check.setChecked(checkList[position]);
                holder.check.setOnCheckedChangeListener(new HtcCompoundButton.OnCheckedChangeListener(){
                    public void onCheckedChanged(HtcCompoundButton buttonView, boolean isChecked) {
                        checkList[position] = isChecked;
                        // The count stays between 0 and getCount(); a change that would leave that
                        // range is logged instead of counted, while the flag itself is still
                        // stored.
                        if (isChecked && checkedCount < getCount())
                            checkedCount++;
                        else if (!isChecked && checkedCount > 0)
                            checkedCount--;
                        else
                            Log.w(LOG_TAG, "checkedCount out of bound: " + checkedCount + "/" + getCount());

                        setDoneButtonStatus(checkedCount > 0);
                    }
                });

                holder.check.setChecked(checkList[position]);
                holder.check.setEnabled(item.getEnabled());

                String title = item.getTitle();
                if( title != null)
                    holder.textline.setPrimaryText(title);
                else {
                    String stLoading = HtcResUtil.toUpperCase(AddVideoWatchLaterPage.this, getResources().getString(R.string.st_loading));
                    holder.textline.setPrimaryText(stLoading);
                }
            }
            return convertView;
        }

        /**
         * Returns the checked items in list order, as the same item objects the adapter holds.
         */
        public ArrayList<WatchLaterManager.VideoInfoItem> getCheckedArray() {
            ArrayList<WatchLaterManager.VideoInfoItem> checked = new ArrayList<WatchLaterManager.VideoInfoItem>();
            for(int i=0; i<this.getCount(); i++) {
                if(checkList[i])
                    checked.add(this.getItem(i));
            }
            return checked;
        }
    }

    /**
     * Runs on a background thread. It first makes one batch request per site map, then passes over
     * every item, calling publishProgress after each step so the UI redraws. Items are enabled as
     * they are finished, which is what makes their check boxes usable. Cancellation is checked
     * before each site and before each item.
     */
    private class DownloadVideoInfo extends AsyncTask<ArrayList<WatchLaterManager.VideoInfoItem>, Void, Integer>{

        /**
         * return <code>int</code> to represent how many items in the list are handled.
         */
        @Override
        protected Integer doInBackground(ArrayList<WatchLaterManager.VideoInfoItem>... list) {
            // Like the tables in queryTitleThumbnailsByVids but without delimiters. YouTube
            // replies go to parseYoutubeVideo, so the index 0 entries aren't read.
            final String[] titleTags = {"title", "title", "title", "title", "Subject"};
            final String[] thumbTags = {"url", "img",  "picUrl", "thumbnail_url", "img"};
            final String[] thumbAttrs = {"url", null, null, null, null}; //YouTube thumbnail is an attribute: url, other sites are value of tag
            final String[] vidTags = {"id", "videoid", "itemCode", "video_id", "textid"};
            final String[] rspItemTags = {"entry", "results", "ItemInfo", "oembed", "info"};
            final String[] jsStatusCodes = {null, "success", null, null, "1"};

            Map<String, Map<String, String>> allVidMap = new HashMap<String, Map<String, String>>();
            populateSiteMap(this, allVidMap, list[0]);

            int i=0;
            // Batch pass; only sites with a delimiter actually send a request. On cancellation it
            // returns the number of site maps processed so far.
            for (String siteIdx : allVidMap.keySet()) {
                if(isCancelled())
                    return new Integer(i);
                final Map<String, String> siteVidMap = allVidMap.get(siteIdx);
                final int apiIndex = Integer.parseInt(siteIdx);
                queryTitleThumbnailsByVids(siteVidMap, apiIndex, list[0]);
                i++;
                publishProgress();
            }
            Log.d(LOG_TAG, "doInBackground batch processing done");

            i=0;
            // Per-item pass. i is the item's list position: it is passed to parseKeepRspItems so
            // the reply updates this item, and it is also the count returned on cancellation.
            for (WatchLaterManager.VideoInfoItem item : list[0]){
                if(isCancelled())
                    return new Integer(i);

                String apiUrl;    // direct flash instructed by apiUrl null

                //first process poster url
                if(item.getHtml5VideoUrl() != null && item.getApiUrl() == null){
                    // An HTML5 item with no API URL gets its poster as thumbnail. It is enabled
                    // whether or not the download worked, and its title is left as it is.
                    final String posterUrl = item.getHtml5VideoPosterUrl();
                    if(posterUrl != null) {
                        HttpURLConnection thumbnailConn = null;
                        try {
                            thumbnailConn = (HttpURLConnection) (new URL(posterUrl)).openConnection();
                            if (thumbnailConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                thumbnailConn.connect();
                                InputStream input = thumbnailConn.getInputStream();
                                final Bitmap bm = BitmapFactory.decodeStream(input);
                                item.setThumbnail(bm);
                                if (input != null)
                                    input.close();
                            }
                        } catch (MalformedURLException e){
                            e.printStackTrace();
                        } catch(IOException e){
                            e.printStackTrace();
                        } finally {
                            if(thumbnailConn != null){
                                thumbnailConn.disconnect();
                            }
                        }
                    }
                    item.setEnabled(true);
                    publishProgress();
                    i++;
                    continue;
                }

                apiUrl = item.getApiUrl();
                // Items that already have a title, from construction or from the batch pass, need
                // no request.
                if(apiUrl != null && item.getTitle() != null){
                    Log.d(LOG_TAG, "doInBackground apiUrl!= null && item.getTitle()!=null");
                    item.setEnabled(true);
                    publishProgress();
                    i++;
                    continue;
                }

                final int apiIndex = item.getApiIndex();
                final boolean isYoutubeVid = (0 == apiIndex);
                // For YouTube the item is found by id through this map rather than by position, so
                // a repeated id updates only the position stored there.
                final Map<String, String> siteVidMap = allVidMap.get(String.valueOf(apiIndex));

                // Items without an API URL, such as raw markup, are titled from their description
                // or else their address, with no network access.
                if(apiUrl == null) {
                    item.setTitle(item.getDescription());
                    if(item.getTitle() == null){
                        item.setTitle(item.getUrl());
                    }
                    item.setEnabled(true);
                    publishProgress();
                    i++;
                    continue;
                } else {
                    HttpURLConnection videoAPIConn = null;
                    InputStream in = null;
                    try{
                        videoAPIConn = (HttpURLConnection)(new URL(apiUrl)).openConnection();
                        if(videoAPIConn.getResponseCode() == HttpURLConnection.HTTP_OK){
                            videoAPIConn.connect();
                            // Reading data from url
                            in = videoAPIConn.getInputStream();
                            String strRsp = convertStreamToString(in);

                            if (isYoutubeVid) {
                                parseYoutubeVideo(strRsp, list[0], siteVidMap);
                            } else {
                                // i is passed as the item position, so every result in the reply
                                // is written to this item.
                                parseKeepRspItems(strRsp, rspItemTags[apiIndex], vidTags[apiIndex], titleTags[apiIndex],
                                        thumbTags[apiIndex], thumbAttrs[apiIndex], jsStatusCodes[apiIndex], siteVidMap, list[0], i);
                            }
                        }
                    } catch(Exception e){
                        Log.e(LOG_TAG, "DownloadVideoInfo exp:" + e.getMessage());
                        e.printStackTrace();
                    }
                    finally{
                        // Runs whether or not the request worked, so every item leaves this pass
                        // with a title (description, then address) and enabled.
                        if(item.getTitle() == null){
                            item.setTitle(item.getDescription());
                        }
                        if(item.getTitle() == null)
                           item.setTitle(item.getUrl());
                        item.setEnabled(true);
                        if(videoAPIConn != null){
                            videoAPIConn.disconnect();
                        }
                        if(in != null){
                            try {
                                in.close();
                            }catch(Exception exp){
                                Log.e(LOG_TAG, "DownloadVideoInfo close exp:" + exp.getMessage());
                            }
                        }
                    }
                }

                publishProgress();
                i++;
            }
            // A complete run returns the list size, which onPostExecute compares with 1.
            return new Integer(list[0].size());
        }

        @Override
        protected void onProgressUpdate(Void... v) {
            // Redraws rows from the item objects the background thread has just updated.
            mArrayAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Integer result) {
            final int count = result;
            Log.d(LOG_TAG, "Download finished. " + count + " items");
            // A single video is checked automatically, so Done can be pressed straight away.
            if(count == 1) {
                mArrayAdapter.setFirstItemChecked();
                mArrayAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onCancelled(Integer count) {
            if (count == null) {
                Log.d(LOG_TAG, "Download cancelled, count is null");
            } else {
                Log.d(LOG_TAG, "Download cancelled on " + count + ".");
            }
        }
    }
}
