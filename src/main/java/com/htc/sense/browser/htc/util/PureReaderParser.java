/*
 * Extracts the main article of a web page for a reading view and guesses the URL of the page that
 * continues it, working as a Runnable on a worker thread. The constructor that is called sets a
 * FLAG. run() switches on that flag to call getReadContent, getNextPage or
 * getReadContentsAndNextPage, puts the result in the supplied Message's obj and sends it. Content
 * extraction keeps its scores in a content_score attribute on the jsoup elements, picks the
 * best-scoring container, gathers related siblings, then prunes the copy with the clean helpers.
 * Next-page search scores same-host links in the mNextPageCandidates map, and cancel() may be
 * called from any thread to make the parsing loops return early.
 */
package com.htc.sense.browser.htc.util;

import android.os.Message;
import android.util.Log;

import com.htc.sense.browser.Tab;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

/**
 * Fields set by the constructor stay fixed for the job, while mNextPageCandidates and mCancelled
 * change as run() proceeds.
 */
public class PureReaderParser implements Runnable {
    /**
     * Keyed by absolute href, so several links to one URL add to a single score. The map is never
     * cleared, so a second next-page call on the same instance adds to the scores left by the
     * first.
     */
    private HashMap<String, NextPageCandidate> mNextPageCandidates =
        new HashMap<String, NextPageCandidate>();
    /**
     * Written by cancel() from another thread and polled inside the parsing loops, so it is
     * volatile to make that write visible without locking. run() also sets it after finishing, so
     * isCancelled() reports true for a completed job.
     */
    private volatile boolean mCancelled = false;
    /**
     * Which of these inputs are set depends on the constructor used, and so on mFlag. Each flag's
     * path reads only the fields its constructor fills.
     */
    private Document mDocument;
    private String mUrl;
    private int mPage;
    private Message mMessage;
    private FLAG mFlag;
    private Tab mTab;
    private String mHtml;

    /**
     * Attribute name used to store scores on the jsoup elements themselves. The DOM carries
     * scoring state between initializeNode, getContentScore and the later clean steps, and hasAttr
     * on this name marks an element as already scored.
     */
    private static final String CONTENT_SCORE = "content_score";
    /**
     * Matches runs of two or more whitespace characters. normalizeSpaces turns each run into one
     * space, while getInnerText deletes it.
     */
    private static final Pattern PATTERN_NORMALIZE_SPACES =
        Pattern.compile("\\s{2,}", Pattern.CASE_INSENSITIVE);
    /**
     * A link text containing any of these words is skipped outright. The same words in a link's
     * class, id or href cost points instead.
     */
    private static final Pattern PATTERN_EXTRANEOUS =
        Pattern.compile("print|archive|comment|discuss|e[-]?mail|share|reply|all|login|sign|single",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern PATTERN_DIGIT =
        Pattern.compile("\\d", Pattern.CASE_INSENSITIVE);
    /**
     * Next-link wording, including a '>' that is not directly followed by '|'. It is matched
     * against text, class and id for +50, and against a candidate's accumulated text to spare it
     * the first/last penalty.
     */
    private static final Pattern PATTERN_NEXT_LINK =
        Pattern.compile("next|weiter|continue|>([^\\|]|$)", Pattern.CASE_INSENSITIVE);
    private static final Pattern PATTERN_PAGE =
        Pattern.compile("pag(e|ing|inat)", Pattern.CASE_INSENSITIVE);
    private static final Pattern PATTERN_FIRST_LAST =
        Pattern.compile("(first|last)", Pattern.CASE_INSENSITIVE);
    /**
     * Words in a class or id that lower getClassWeight by 25, and that cost next-page candidates
     * points in link data and ancestors.
     */
    private static final Pattern PATTERN_NEGATIVE =
        Pattern.compile("(combx|comment|com-|contact|foot|footer|footnote|masthead|media|meta|outbrain|promo|related|scroll|shoutbox|sidebar|sponsor|shopping|tags|tool|widget)",
            Pattern.CASE_INSENSITIVE);
    /**
     * Words that raise getClassWeight by 25. An ancestor whose class or id matches both lists
     * escapes the negative ancestor penalty in the next-page search.
     */
    private static final Pattern PATTERN_POSITIVE =
        Pattern.compile("(article|body|content|entry|hentry|main|page|pagination|post|text|blog|story)",
            Pattern.CASE_INSENSITIVE);
    /**
     * Backward-link markers. A match costs a next-page candidate 200 unless the link data also
     * contains 'bold'.
     */
    private static final Pattern PATTERN_PREVLINK =
        Pattern.compile("(prev|earl|old|new|<)", Pattern.CASE_INSENSITIVE);
    /**
     * Page markers inside an href such as 'page=2' or 'p/7', allowing at most two digits after the
     * '=' or '/'.
     */
    private static final Pattern PATTERN_PAGE_DIGIT =
        Pattern.compile("p(a|g|ag)?(e|ing|ination|enum)?(=|/)[0-9]{1,2}",
            Pattern.CASE_INSENSITIVE);
    /**
     * Matched against a node's class and id before scoring. A match removes the node unless
     * PATTERN_OK_MAYBE_ITS_A_CANDIDATE also matches or the node is body.
     */
    private static final Pattern PATTERN_UNLIKELY_CANDIDATES =
        Pattern.compile("(combx|comment|community|disqus|extra|foot|header|menu|remark|rss|shoutbox|sidebar|sponsor|ad-break|agegate|pagination|pager|popup|tweet|twitter)",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern PATTERN_OK_MAYBE_ITS_A_CANDIDATE =
        Pattern.compile("(and|article|body|column|main|shadow)", Pattern.CASE_INSENSITIVE);
    /**
     * Searched in a div's inner HTML. It matches by prefix, so '<abbr', '<article' or '<pre' also
     * count, and any match keeps the div out of the list of elements to score.
     */
    private static final Pattern PATTERN_DIV_TO_P_ELEMENTS =
        Pattern.compile("<(a|blockquote|dl|div|img|ol|p|pre|table|ul)", Pattern.CASE_INSENSITIVE);
    private static final Pattern PATTERN_TRIM =
        Pattern.compile("^\\s+|\\s+$", Pattern.CASE_INSENSITIVE);
    /**
     * A period followed by a space or by the end of the text. It lets a short, link-free paragraph
     * sibling be kept when it reads like a sentence.
     */
    private static final Pattern PATTERN_SIBLING =
        Pattern.compile("\\.( |$)", Pattern.CASE_INSENSITIVE);
    /**
     * One or more br tags with any whitespace or &nbsp; between them. Each such run is replaced by
     * a single '<br />'.
     */
    private static final Pattern PATTERN_KILL_BREAKS =
        Pattern.compile("(<br\\s*\\/?>(\\s|&nbsp;?)*){1,}", Pattern.CASE_INSENSITIVE);
    /**
     * Matches only http links to these two video hosts. Objects and embeds matching it are kept by
     * clean and are not counted by cleanConditionallyTags.
     */
    private static final Pattern PATTERN_VIDEO =
        Pattern.compile("http:\\/\\/(www\\.)?(youtube|vimeo)\\.com", Pattern.CASE_INSENSITIVE);
    /**
     * A br tag followed, possibly after whitespace, by a p opening tag. The final output drops
     * that br.
     */
    private static final Pattern PATTERN_BREAK_PARAGRAPH_COMBO =
        Pattern.compile("<br[^>]*>\\s*<p", Pattern.CASE_INSENSITIVE);
    /**
     * Used with matches(), so the whole lower-cased tag name must be one of these words. 'tbody'
     * or 'h1x' would not match.
     */
    private static final Pattern PATTERN_CLEAN_TAG =
        Pattern.compile("(form|object|h1|table|ul)", Pattern.CASE_INSENSITIVE);

    /**
     * Collects evidence for one target URL. Each link pointing there adds to mScore, and each
     * link's text is joined into mText.
     */
    private class NextPageCandidate {
        public double mScore = 0;
        public String mText = "";
        public String mUrl = "";
        public NextPageCandidate(String text, String url){
            this.mText = text;
            this.mUrl = url;
        }
        /**
         * Texts are joined with ' | '. The first/last check reads this joined text, so a URL once
         * linked as 'Next' keeps its bonus even when another link to it says 'Last'.
         */
        public void appendText(String text) {
            this.mText += " | " + text;
        }
    }

    /**
     * Parser for Pureader features
     *
     * @param document
     * @param url
     * @param page
     * @param message
     */
    public PureReaderParser(Document document, String url, int page, Message message) {
        // Next-page-only job on an already parsed Document. mHtml and mTab stay null, and the
        // FIND_NEXT_PAGE path never reads them.
        this.mDocument = document;
        this.mUrl = url;
        this.mPage = page;
        this.mMessage = message;
        this.mFlag = FLAG.FIND_NEXT_PAGE;
    }

    /**
     * Parser for Pureader features
     *
     * @param html
     * @param url
     * @param tab
     * @param message
     */
    public PureReaderParser(String html, String url, Tab tab, Message message) {
        // Content-only job. getReadContent stores a clone of the parsed page on this Tab, so the
        // tab has to be non-null for this flag.
        this.mHtml = html;
        this.mUrl = url;
        this.mTab = tab;
        this.mMessage = message;
        this.mFlag = FLAG.PARSE_READ_CONTENTS;
    }

    /**
     * Parser for Pureader features
     *
     * @param html
     * @param url
     * @param page
     * @param message
     */
    public PureReaderParser(String html, String url, int page, Message message) {
        // Combined job that needs no Tab. run() reports success only when the returned list holds
        // non-empty content in its first slot.
        this.mHtml = html;
        this.mUrl = url;
        this.mPage = page;
        this.mMessage = message;
        this.mFlag = FLAG.PARSE_READ_CONTENTS_AND_FIND_NEXT_PAGE;
    }

    @Override
    public void run() {
        // The value placed in mMessage.obj depends on the flag: a String for the first two cases
        // and an ArrayList<String> for the combined case.
        boolean isSuccess = false;

        try {
            Log.i("READERLOG", "[ReadMode] <PARSER#" + this.hashCode() + "> Started. <Flag>: "
                    + this.mFlag);
            long startTime = System.currentTimeMillis();

            switch (this.mFlag) {
            case PARSE_READ_CONTENTS:
                final String content = this.getReadContent(this.mHtml, this.mUrl, this.mTab);
                // An empty string stands for no result, including when a loop returned early
                // because of cancellation.
                isSuccess = !content.isEmpty();
                this.mMessage.obj = content;
                break;

            case FIND_NEXT_PAGE:
                final String nextPage = this.getNextPage(this.mDocument, this.mUrl, this.mPage);
                isSuccess = !nextPage.isEmpty();
                this.mMessage.obj = nextPage;
                break;

            case PARSE_READ_CONTENTS_AND_FIND_NEXT_PAGE:
                final ArrayList<String> result = this.getReadContentsAndNextPage(this.mHtml, this.mUrl,
                		this.mPage);
                // Success needs extracted content in slot 0. A next-page URL, if one was found,
                // sits in slot 1.
                isSuccess = (!result.isEmpty() && !result.get(0).isEmpty());
                this.mMessage.obj = result;
                break;
            }

            // A cancelled job never sends its message on this path, even though obj has already
            // been filled.
            if (this.mCancelled) {
                Log.i("READERLOG", "[ReadMode] <PARSER#" + this.hashCode() + "> Interrupted.");
            } else {
                Log.i("READERLOG", "[ReadMode] <PARSER#" + this.hashCode() + "> "
                        + (isSuccess ? "Successed" : "Failed") + " in "
                        + (System.currentTimeMillis() - startTime) + "ms.");
                this.mMessage.sendToTarget();
                // Set after sending, so isCancelled() also returns true once the job has finished
                // normally.
                this.mCancelled = true;
            }
        } catch (Throwable e) { // catch every error due to jsoup error
            // Any Throwable lands here, including errors raised by jsoup. Unlike the normal path,
            // the message is sent even after cancel(), with obj holding whatever was assigned
            // before the failure, possibly nothing.
            Log.i("READERLOG", "[ReadMode] <PARSER#" + this.hashCode() + "> <run> ignore jsoup error: ", e);
            if (this.mMessage != null) {
                this.mMessage.sendToTarget();
            }
            this.mCancelled = true;
        }
    }

    public void cancel() {
        // Only raises the flag. The worker notices it at its next poll and returns early, and
        // run() then skips sending the message.
        this.mCancelled = true;
    }

    public boolean isCancelled() {
        return this.mCancelled;
    }

    /**
     * Get the number of times a string appears in the e's inner text
     *
     * @param e
     * @param regex
     * @return
     */
    private int getCharCount(Element e, String regex) {
        // Counts separators by splitting the space-stripped inner text: 'a, b, c' gives 3 parts
        // and so 2. String.split drops trailing empty parts, so 'a,b,' gives 1 rather than 2. A
        // null element or empty text gives 0.
        int count = 0;
        if (e != null) {
            String processedInnerText = getInnerText(e, true);
            if (!(processedInnerText.isEmpty()))
                count = processedInnerText.split(regex).length - 1;
        }
        return count;
    }

    /**
     * Clear the e's header elements from startLevel to endLevel if they do
     * not appear to be useful
     *
     * @param e
     */
    private void cleanHeaders(Element e, int startLevel, int endLevel) {
        // Does nothing unless startLevel is strictly below endLevel, so (3, 3) removes nothing.
        // Otherwise both ends are included, so (3, 4) covers h3 and h4.
        if (e != null && startLevel < endLevel) {
            for (int headerIndex = startLevel; headerIndex <= endLevel; headerIndex++) {
                List<Element> elementsByTag = e.getElementsByTag("h"
                        + String.valueOf(headerIndex));
                // Each list is walked backwards. A heading is dropped when its class/id weight is
                // negative or when more than a third of its text sits in links, e.g. 20 link
                // characters out of 50 gives 0.4.
                for (int headerCount = elementsByTag.size() - 1; headerCount >= 0; headerCount--) {
                    Element currentElement = elementsByTag.get(headerCount);
                    if (this.getClassWeight(currentElement) < 0
                            || this.getLinkDensity(currentElement) > 0.33) {
                        if (currentElement != null) {
                            if (currentElement.parent() != null) {
                                currentElement.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clean a node of all elements of type "tag".
     *
     * @param e
     * @param tag
     */
    private void clean(Element e, String tag) {
        // For the tags 'object' and 'embed', an element survives when the '|'-joined values of all
        // its attributes, or else its inner HTML, contain a PATTERN_VIDEO link. Every other
        // element with the tag is removed.
        if (e != null) {
            boolean isEmbed = false;
            if (tag.equalsIgnoreCase("object") || tag.equalsIgnoreCase("embed"))
                isEmbed = true;

            Elements targetList = e.getElementsByTag(tag);
            // Reversed so that descendants are visited before their ancestors.
            Collections.reverse(targetList);

            for (Element el: targetList) {
                if (el != null) {
                	if (isEmbed) {
                		String attributeValuesToBeTested = "";
                		Attributes attributes = el.attributes();
                		for (Attribute attribute: attributes) {
                			attributeValuesToBeTested += attribute.getValue() + "|";
                		}
                		Matcher matcher = PATTERN_VIDEO.matcher(attributeValuesToBeTested);
                		if (!attributeValuesToBeTested.isEmpty() && matcher.find()) {
                			continue;
                		} else {
                			String el_html = el.html();
                			matcher = PATTERN_VIDEO.matcher(el_html);
                			if (!el_html.isEmpty() && matcher.find()) {
                				continue;
                			}
                		}
                	}
                	el.remove();
                }
            }
        }
    }

    /**
     * Clean an element of all form/object/h1/table/ul tags if they look
     * fishy. "Fishy" is an algorithm based on content length,
     * classnames, link density, number of images & embeds, etc.
     *
     * @return void
     * @param e
     */
    private void cleanConditionallyTags(Element e) {
        if (e != null) {
            // getAllElements lists e itself and all descendants in document order. Reversing the
            // list handles the deepest and last elements first, so counts for an outer table or
            // list are taken after its inner matches have already been judged.
            Elements cleanElementList = e.getAllElements();
            Collections.reverse(cleanElementList);
            for (Element el : cleanElementList) {
                if (el != null) {
                    String tag = el.tagName().toLowerCase();
                    Matcher elementTagMatcher = PATTERN_CLEAN_TAG.matcher(tag);
                    if (elementTagMatcher.matches()) {
                        double weight = this.getClassWeight(el);
                        double contentScore = this.getContentScore(el);

                        // content_score attributes from the scoring step are still present here.
                        // An element whose weight plus score is negative goes at once, e.g. class
                        // 'sidebar' (-25) with a score of 10 gives -15.
                        if (weight + contentScore < 0) {
                            el.remove();
                        } else if (this.getCharCount(el, ",") < 10) {
                            int p = el.getElementsByTag("p").size();
                            int img = el.getElementsByTag("img").size();
                            int li = el.getElementsByTag("li").size() - 100;
                            int input = el.getElementsByTag("input").size();

                            int embedCount = 0;
                            Elements embeds = el.getElementsByTag("embed");
                            for (Element elem: embeds) {
                                String srcPath = elem.attr("src");
                                Matcher matcher = PATTERN_VIDEO.matcher(srcPath);
                                // Counts embeds whose src is non-empty and not a video-host link.
                                // One such embed with under 75 characters of text, or two or more,
                                // removes the element.
                                if (!srcPath.isEmpty() && !matcher.find()) {
                                    embedCount++;
                                }
                            }

                            double linkDensity = this.getLinkDensity(el);
                            int contentLength = getInnerText(el, true).length();
                            boolean toRemove = false;

                            // Checked in order: more images than paragraphs; list items less 100
                            // outnumbering paragraphs in a tag other than ul; more inputs than a
                            // third of the paragraphs (1 input with 2 paragraphs removes, since
                            // 2/3 is 0 in integer division); under 25 characters with no image or
                            // over two; link density above 0.2, or above 0.5 once the class weight
                            // reaches 25; or the embed rule.
                            if (img > p) {
                                toRemove = true;
                            } else if (li > p && !tag.equalsIgnoreCase("ul") && !tag.equalsIgnoreCase("ol")) {
                                toRemove = true;
                            } else if (input > Math.floor(p / 3)) {
                                toRemove = true;
                            } else if (contentLength < 25 && (img == 0 || img > 2)) {
                                toRemove = true;
                            } else if (weight < 25 && linkDensity > 0.2) {
                                toRemove = true;
                            } else if (weight >= 25 && linkDensity > 0.5) {
                                toRemove = true;
                            } else if ((embedCount == 1 && contentLength < 75) || embedCount > 1) {
                                toRemove = true;
                            }

                            if (toRemove) {
                                el.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Get the density of links as a percentage of the content
     * This is the amount of text that is inside a link divided by the total text in the node.
     *
     * @param e
     * @return
     */
    private double getLinkDensity(Element e) {
        // Ratio of link characters to all characters, both measured with whitespace runs stripped.
        // A paragraph of 100 characters holding a 30-character link gives 0.3. When e is itself an
        // <a>, its own text counts as link text.
        double density = 0;
        if (e != null) {
            Elements links = e.getElementsByTag("a");
            String allEleContent = getInnerText(e, true);
            double e_length = allEleContent.length();
            double link_length = 0;

            for (Element link: links) {
                link_length += getInnerText(link, true).length();
            }
            density = link_length / e_length;
        }
        return density;
    }

    /**
     * Get an elements class/id weight. Uses regular
     * expressions to tell if this element looks good or bad.
     *
     * @param e
     * @return
     */
    private double getClassWeight(Element e) {
        // Class and id are tested separately, and each can add -25 and +25, so the result lies
        // between -50 and +50. Class 'post sidebar' scores 0 because both lists match. e must be
        // non-null.
        double weight = 0;
        String className = e.attr("class");
        String id = e.attr("id");

        if (!className.isEmpty()) {
            Matcher negativeMatcher = PATTERN_NEGATIVE.matcher(className);
            if (negativeMatcher.find()) {
                weight -= 25;
            }

            Matcher positiveMatcher = PATTERN_POSITIVE.matcher(className);
            if (positiveMatcher.find()) {
                weight += 25;
            }
        }

        if (!id.isEmpty()) {
            Matcher negativeMatcher = PATTERN_NEGATIVE.matcher(id);
            if (negativeMatcher.find()) {
                weight -= 25;
            }

            Matcher positiveMatcher = PATTERN_POSITIVE.matcher(id);
            if (positiveMatcher.find()) {
                weight += 25;
            }
        }

        return weight;
    }

    /**
     * Get the score for the given element
     *
     * @param e
     * @return
     */
    private double getContentScore(Element e) {
        // Reads the score back from the attribute. A missing, empty or unparseable value counts as
        // 0, so an unscored element and one scored exactly 0 look alike to callers.
        double score = 0;
        if (e == null)
            return score;

        String scoreString = e.attr(CONTENT_SCORE);
        if (scoreString.isEmpty()) {
            return score;
        }

        try {
            score = Double.parseDouble(scoreString);
        } catch (Exception ex) {
        }

        return score;
    }

    /**
     * Sets the score for the given element
     *
     * @param e
     * @param score
     */
    private void setContentScore(Element e, double score) {
        if (e != null) {
            // Stored as the decimal string of the double, e.g. '37.0', which getContentScore
            // parses back.
            e.attr(CONTENT_SCORE, String.valueOf(score));
        }
    }

    /**
     * Initialize a node with the readability object. Also checks the
     * className/id for special names to add to its score.
     *
     * @param e
     */
    private void initializeNode(Element e, double initialScore) {
        // The first time an element is seen, it gets a base from its tag (div +5, td +3, li -3, h2
        // -5) plus its class weight. Later calls start from the stored score instead. initialScore
        // is then added, so the paragraphs under one parent accumulate. Example: a div with class
        // 'content' and a child worth 7 gets 5 + 25 + 7 = 37, and a second child worth 4 raises it
        // to 41.
        double contentScore = 0;

        if (!e.hasAttr(CONTENT_SCORE)) {
            String name = e.tagName();

            if (name.equalsIgnoreCase("div")) {
                contentScore += 5;

            } else if (name.equalsIgnoreCase("pre") ||
                name.equalsIgnoreCase("td") ||
                name.equalsIgnoreCase("blockquote")) {
                contentScore += 3;

            } else if (name.equalsIgnoreCase("address") ||
                name.equalsIgnoreCase("ol") ||
                name.equalsIgnoreCase("ul") ||
                name.equalsIgnoreCase("dl") ||
                name.equalsIgnoreCase("dd") ||
                name.equalsIgnoreCase("dt") ||
                name.equalsIgnoreCase("li") ||
                name.equalsIgnoreCase("form")) {
                contentScore -= 3;

            } else if (name.equalsIgnoreCase("h1") ||
                name.equalsIgnoreCase("h2") ||
                name.equalsIgnoreCase("h3") ||
                name.equalsIgnoreCase("h4") ||
                name.equalsIgnoreCase("h5") ||
                name.equalsIgnoreCase("h6") ||
                name.equalsIgnoreCase("th")) {
                contentScore -= 5;
            }

            contentScore += this.getClassWeight(e);
        } else {
            contentScore = this.getContentScore(e);
        }

        contentScore += initialScore;

        setContentScore(e, contentScore);
    }

    private static String getBaseUrl(String url) throws Exception {
        // A url that java.net.URL cannot parse throws here, and callers let the exception reach
        // run().
        URL aURL = new URL(url);

        String scheme = aURL.getProtocol();
        String host = aURL.getHost();
        String aPath = aURL.getPath();
        String noUrlParamsPath = aPath.split("\\?")[0];

        // After reversing, index 0 holds the last path segment, so the checks with i < 2 look only
        // at the last two segments.
        String[] urlSlashes = noUrlParamsPath.split("\\/");
        List<String> wordList = Arrays.asList(urlSlashes);
        Collections.reverse(wordList);
        urlSlashes = wordList.toArray(new String[0]);

        ArrayList<String> cleanedSegments = new ArrayList<String>();
        String possibleType = null;
        boolean del = false;

        for (int i = 0; i < urlSlashes.length; i++) {
            String segment = urlSlashes[i];

            del = false;
            // Split off and save anything that looks like a file type.
            if (segment.indexOf(".") != -1) {
                // Takes the text after the first dot, and when it is letters only keeps what
                // precedes the dot: 'story.html' becomes 'story', while 'v1.2' stays whole.
                possibleType = segment.split("\\.", -1)[1];
                // If the type isn't alpha-only, it's probably not actually
                // a file extension.
                if (possibleType.matches("[a-zA-Z]*"))
                    segment = segment.split("\\.", -1)[0];
            }
            if (segment.indexOf(",00") != -1)
                segment = segment.replace(",00", "");

            // If our first or second segment has anything looking like a page
            // number,
            // remove it.
            Pattern p = Pattern.compile("((_|-)?p[a-z]*|(_|-))[0-9]{1,2}$",
                Pattern.CASE_INSENSITIVE);
            // matches() needs the whole segment to be a page marker, e.g. 'page2', 'p3' or '-4',
            // and such a segment becomes empty. 'story-p2' is left alone.
            Matcher m = p.matcher(segment);
            if (i < 2 && m.matches()) {
                segment = m.replaceAll("");
            }

            // A bare one- or two-digit segment in the last two positions is dropped.
            if ((i < 2) && segment.matches("\\d{1,2}$"))
                del = true;

            // A last segment of 'index' is dropped, which covers 'index.html' once its extension
            // is cut.
            if (i == 0 && segment.equalsIgnoreCase("index"))
                del = true;

            // If this is the first or second segment and it's shorter than
            // three characters, *and* first segment is not alphabetic, remove it.
            if (i < 2 && segment.length() < 3 && !urlSlashes[0].matches("[a-zA-Z]*"))
                del = true;

            if (!del)
                cleanedSegments.add(segment);
        }
        // Worked example: path /news/article/2 splits into '', 'news', 'article', '2' and reverses
        // to '2', 'article', 'news', ''. '2' is dropped as a bare number and the rest are kept.
        // Rejoining in the original order with a '/' after each gives '/news/article/'. An empty
        // path yields just '/'.
        Collections.reverse(cleanedSegments);
        StringBuilder builder = new StringBuilder();
        for (String s : cleanedSegments) {
            builder.append(s);
            builder.append("/");
        }

        String cleanedSegmentsString = builder.toString();

        // Only scheme, host and the cleaned path are kept, so any port, query or fragment of the
        // input is not carried over.
        String baseUrl = scheme + "://" + host + cleanedSegmentsString;

        return baseUrl;
    }

    /**
     * normalize spaces within input string
     *
     * @param input
     * @return
     */
    private static String normalizeSpaces(String input) {
        // Collapses each run of two or more whitespace characters into one space. A single space
        // or newline is left as it is.
        return PATTERN_NORMALIZE_SPACES.matcher(input).replaceAll(" ");
    }

    /**
     * Returns the trimmed text of the element, optionally with runs of
     * whitespace removed.
     *
     * @param e
     * @param normalizeSpaces
     * @return
     */
    private static String getInnerText(Element e, boolean normalizeSpaces) {
        String textContent = "";

        textContent = getTextSafely(e);

        if (textContent == null) {
            textContent = "";
        } else {
            // Strips leading and trailing whitespace. With normalizeSpaces true, runs of two or
            // more whitespace characters are then deleted outright rather than collapsed, so 'a
            // b' becomes 'ab' while 'a b' is kept. The lengths and counts built on this text use
            // that stripped form.
            textContent = PATTERN_TRIM.matcher(textContent).replaceAll("");
            if (normalizeSpaces) {
                textContent = PATTERN_NORMALIZE_SPACES.matcher(textContent).replaceAll("");
            }
        }

        return textContent;
    }

    private static String getTextSafely(Element e) {
        String text;
        try {
            // A null element, or any Throwable from text(), yields an empty string.
            text = e == null ? "" : e.text();
        } catch (Throwable exception) {
            Log.i("READERLOG", "<PARSER> <getTextSafely> ignore jsoup error: " + exception);
            text = "";
        }
        return text;
    }

    /**
     * Scores each same-host link whose href carries a digit beyond the base URL. Returns the best
     * URL whose score is at least 50, or an empty string. page is the current page number, against
     * which numeric link texts are judged.
     */
    public String getNextPage(Document document, String url, int page) throws Exception {
        if (document == null || document.body() == null)
            return "";

        Element body = document.body();
        URL aURL = new URL(url);
        String host = aURL.getHost();
        String protocol = aURL.getProtocol();
        // Relative hrefs are resolved against this trimmed base rather than the full url, except
        // those that start with '?'.
        String baseUrl = getBaseUrl(url);
        List<Element> allLinks = body.getElementsByTag("a");

        for (int i = 0; i < allLinks.size(); i++) {
            if (this.mCancelled)
                return "";

            Element alink = allLinks.get(i);
            // The fragment and one trailing slash are cut first, so '/a/b/#top' compares as
            // '/a/b'.
            String href = alink.attr("href").replaceFirst("#.*$", "").replaceFirst("\\/$", "");

            // The comparison uses the href before resolution, so only absolute hrefs can equal the
            // base or current URL. javascript: links are dropped here too.
            if (href.isEmpty() || href.equalsIgnoreCase(baseUrl) ||
                href.equalsIgnoreCase(url) ||
                href.toLowerCase().startsWith("javascript"))
                continue;

            // Transform this into a full URL. Use our docBaseUri based on if
            // it's got a page already on it
            if (href.startsWith("/"))
                href = protocol + "://" + host + href;
            else if (href.startsWith("?"))
                href = url + href;
            else if (href.indexOf("://") == -1)
                href = baseUrl + href;

            String[] hrefDomainVerifySegements = href.split("\\/+");
            if (!hrefDomainVerifySegements[1].equals(host))
                continue;

            String linkText = normalizeSpaces(getTextSafely(alink));
            Matcher m1 = PATTERN_EXTRANEOUS.matcher(linkText);
            // Texts longer than 25 characters or containing an extraneous word are skipped. 'all'
            // also matches inside words such as 'Gallery'.
            if (linkText.length() > 25 || m1.find())
                continue;

            String origHref = href.replace(baseUrl, "");
            m1 = PATTERN_DIGIT.matcher(origHref);
            if (!m1.find())
                continue;

            // Each occurrence of a URL applies its bonuses again, so a URL linked twice as 'Next'
            // collects +100 from that test.
            NextPageCandidate candidate = null;
            if (!this.mNextPageCandidates.containsKey(href)) {
                candidate = new NextPageCandidate(linkText, href);
                this.mNextPageCandidates.put(href, candidate);
            } else {
                candidate = this.mNextPageCandidates.get(href);
                candidate.appendText(linkText);
            }

            // Links that do not start with the base path lose 25.
            if (href.indexOf(baseUrl) != 0) {
                candidate.mScore -= 25;
            }

            // Text, class and id are tested together, so a class such as 'next-btn' earns the same
            // +50 as the text 'Next'.
            String linkData = linkText + " " +
                alink.attr("class") + " " +
                alink.attr("id");

            Matcher m2 = PATTERN_NEXT_LINK.matcher(linkData);
            if (m2.find())
                candidate.mScore += 50;

            m2 = PATTERN_PAGE.matcher(linkData);
            if (m2.find())
                candidate.mScore += 25;

            // A first/last word costs 65 unless the candidate's text gathered so far matches
            // PATTERN_NEXT_LINK, so a link reading only 'Last' ends this step at -65.
            m2 = PATTERN_FIRST_LAST.matcher(linkData);
            if (m2.find()) {
                // -65 is enough to negate any bonuses gotten from a > or » in
                // the text,
                // If we already matched on "next", last is probably fine.
                // If we didn't, then it's bad. Penalize.
                m1 = PATTERN_NEXT_LINK.matcher(candidate.mText);
                if (!m1.find()) {
                    candidate.mScore -= 65;
                }
            }

            // Loses 50 when text, class or id contain a negative or extraneous word, e.g. a link
            // with class 'comment-nav'.
            m1 = PATTERN_NEGATIVE.matcher(linkData);
            m2 = PATTERN_EXTRANEOUS.matcher(linkData);
            if (m1.find() || m2.find()) {
                candidate.mScore -= 50;
            }

            // 'new' and '<' count as backward markers too, so texts like 'Newer' or '< Back' lose
            // 200 unless 'bold' appears in the link data.
            m1 = PATTERN_PREVLINK.matcher(linkData);
            if (m1.find()) {
                // If the table of contents says it starts at page 1, the
                // "prev" link should be bad.
                // Look for "bold" to be sure that this is the table of
                // contents.
                if (linkData.toLowerCase().indexOf("bold") == -1)
                    candidate.mScore -= 200;
            }

            // Every ancestor up to the document is inspected. The +25 for a paging-like class/id
            // and the -25 for a negative one are each granted at most once per link occurrence.
            Node parentNode = alink.parent();
            boolean positiveNodeMatch = false;
            boolean negativeNodeMatch = false;

            while (parentNode != null) {
                if (this.mCancelled)
                    return "";

                // The cast holds because an element's parent is an Element, and jsoup's Document
                // is itself an Element.
                Element parentEl = (Element) parentNode;
                String parentNodeClassAndId = parentEl.attr("class") + " " +
                    parentEl.attr("id");

                Matcher matcher = PATTERN_PAGE.matcher(parentNodeClassAndId);

                if (!positiveNodeMatch && matcher.find()) {
                    positiveNodeMatch = true;
                    candidate.mScore += 25;
                }

                matcher = PATTERN_NEGATIVE.matcher(parentNodeClassAndId);
                if (!negativeNodeMatch && matcher.find()) {
                    // If this is just something like "footer", give it a
                    // negative.
                    // If it's something like "body-and-footer", leave it be.
                    matcher = PATTERN_POSITIVE.matcher(parentNodeClassAndId);
                    if (!matcher.find()) {
                        negativeNodeMatch = true;
                        candidate.mScore -= 25;
                    }
                }

                parentNode = parentNode.parent();
            }

            // Gives a single +25 whether the href has a page marker like 'page=2' or only a paging
            // word.
            Matcher matchSymbol1 = PATTERN_PAGE_DIGIT.matcher(href);
            Matcher matchSymbol2 = PATTERN_PAGE.matcher(href);

            if (matchSymbol1.find() || matchSymbol2.find()) {
                candidate.mScore += 25;
            }

            // Extraneous words in the href itself, e.g. 'print' or 'login', cost another 15.
            m1 = PATTERN_EXTRANEOUS.matcher(href);
            if (m1.find())
                candidate.mScore -= 15;

            // Numeric link text: reward page numbers beyond the current page,
            // penalize the others.
            boolean isInteger = true;
            int linkNextValue = 0;
            try {
                linkNextValue = Integer.parseInt(linkText);
            } catch (Exception e) {
                isInteger = false;
            }

            // With page 2, text '3' adds 10 - 3 = 7, text '12' adds 0, and '1' or '2' subtracts
            // 100. parseInt fails on text with other characters, so '3 »' gets nothing from this
            // step.
            if (isInteger) {
                if (linkNextValue != 1 && linkNextValue > page) {
                    candidate.mScore += Math.max(0, 10 - linkNextValue);
                } else {
                    candidate.mScore -= 100;
                }
            }
        }

        // Loop through all of our candidates and use the one with the
        // highest score.
        NextPageCandidate topPage = null;
        // HashMap order is unspecified and only a strictly higher score replaces the leader, so
        // ties are settled by that order. Example: text 'Next' in a div of class 'pagination' with
        // href '?page=2' scores +50 for next, +25 for the ancestor and +25 for the href marker,
        // 100 in all.
        for (String candidatePageUrl: this.mNextPageCandidates.keySet()) {
            if (this.mCancelled)
                return "";

            NextPageCandidate candidate = this.mNextPageCandidates.get(candidatePageUrl);
            if (candidate.mScore >= 50 &&
                (topPage == null ||
                topPage.mScore < candidate.mScore)) {
                topPage = candidate;
            }
        }

        // If we found a plausible next page, return it.
        return (topPage != null) ? topPage.mUrl : "";
    }

    public String getReadContent(String html, String url, Tab tab) throws Exception {
        // Returns the cleaned article HTML. It returns an empty string when there is no body, the
        // job is cancelled, no container was scored, or the result has under 250 characters of
        // text.
        long startTime = System.currentTimeMillis();

        Document document = Jsoup.parse(html, url);
        Log.i("READERLOG", "[ReadMode] <getReadContent> HTML string ==> DOM objects completed in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        if (document == null || document.body() == null)
            return "";

        if (this.mCancelled) {
            Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @1");
            return "";
        }

        // Keep an unmodified copy of the document on the tab before the
        // document gets modified below
        tab.mJSOUPDocument = document.clone();

        //Remove useless nodes & identify candidate nodes
        startTime = System.currentTimeMillis();
        Element body = document.body();
        Elements allElements = body.getAllElements();
        // Reversed so descendants are handled before their ancestors. The list is a separate
        // snapshot, so removals do not disturb the iteration.
        Collections.reverse(allElements);
        for (Element node: allElements) {
            if (this.mCancelled) {
                Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @2");
                return "";
            }

            if (node == null)
                continue;

            String nodeName = node.tagName().toLowerCase();

            if (nodeName.equals("script") ||
                nodeName.equals("style") ||
                nodeName.equals("noscript") ||
                nodeName.equals("noembed")) {
                node.remove();
                continue;
            }

            // Class and id are joined without a separator, so a class 'side' and an id 'bar'
            // together read 'sidebar'.
            String nodeClassAndId = node.className() + node.id();

            Matcher matcher = PATTERN_UNLIKELY_CANDIDATES.matcher(nodeClassAndId);
            boolean isUnlikelyCandidate = matcher.find();

            matcher = PATTERN_OK_MAYBE_ITS_A_CANDIDATE.matcher(nodeClassAndId);
            boolean isOkMaybeItsACandidate = matcher.find();

            // An unlikely-looking node survives if it also matches the OK pattern, e.g. class
            // 'comment article'. body is never removed here.
            if (isUnlikelyCandidate && !isOkMaybeItsACandidate &&
                node.tagName().equalsIgnoreCase("body") == false) {
                    node.remove();
            }
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Remove useless nodes in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        // Go through the nodes to identify candidate nodes
        startTime = System.currentTimeMillis();
        // Fetched again because the first pass removed elements from the tree.
        allElements = body.getAllElements();
        ArrayList<Element> wantedElements = new ArrayList<Element>();
        for (Element node: allElements) {
            if (this.mCancelled) {
                Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @3");
                return "";
            }

            // p, td and pre are always scored. A div is scored only when its inner HTML contains
            // none of the block tags, so it is treated like a paragraph.
            if (node.tagName().equalsIgnoreCase("p") || node.tagName().equalsIgnoreCase("td") || node.tagName().equalsIgnoreCase("pre")) {
                wantedElements.add(node);
            }

            if (!node.tagName().equalsIgnoreCase("div")) {
                continue;
            }

            String nodeHtml = node.html();
            Matcher matcher = PATTERN_DIV_TO_P_ELEMENTS.matcher(nodeHtml);
            if (!matcher.find()) {
                wantedElements.add(node);
            }
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Candidates collected in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        // Loop through all paragraphs and assign a score to them based on
        // how content-y they look.
        // Then add their score to their parent node.
        // A score is determined by things like number of commas,
        // class names, etc.
        startTime = System.currentTimeMillis();
        ArrayList<Element> candidates = new ArrayList<Element>();
        for (int index = 0; index < wantedElements.size(); index++) {
            if (this.mCancelled) {
                Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @4");
                return "";
            }

            Element curElement = wantedElements.get(index);
            if (curElement == null) { continue; }
            Element parent = curElement.parent();
            if (parent == null) { continue; }
            Element grandParent = parent.parent();

            String curElmentInnerText = getInnerText(curElement, true);
            // Texts under 25 characters, measured with whitespace runs stripped, add nothing to
            // any score.
            if (curElmentInnerText.length() < 25) {
                continue;
            }

            // Score is 1 + the number of comma-separated parts + one per full 100 characters,
            // capped at 3. A 250-character text with 3 commas gives 1 + 4 + 2 = 7; the parent
            // gains 7 and the grandparent 3.5.
            double contentScore = 1 + curElmentInnerText.split("\\,").length +
                Math.min(Math.floor(curElmentInnerText.length() / 100), 3);

            // Checked before initializeNode writes the attribute, so each parent or grandparent
            // enters candidates at most once. An element whose markup already carried
            // content_score is never added.
            if (!parent.hasAttr(CONTENT_SCORE)) {
                candidates.add(parent);
            }

            if (grandParent != null && !grandParent.hasAttr(CONTENT_SCORE)) {
                candidates.add(grandParent);
            }

            // Initialize readability data for the parent
            this.initializeNode(parent, contentScore);

            if (grandParent != null) {
                this.initializeNode(grandParent, contentScore / 2);
            }
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Assign scores in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        // After we have calculated scores, loop through all of the possible
        // candidate nodes we found and find the one with the highest score.
        startTime = System.currentTimeMillis();
        Element topCandidate = null;
        double maxScore = 0, score;
        for (Element e: candidates) {
            if (this.mCancelled) {
                Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @5");
                return "";
            }

            // The accumulated score is scaled down by link density, so 37 with 10% link text
            // becomes 33.3. The first candidate is taken even with a negative score, and later
            // ones replace it only when strictly higher.
            score = this.getContentScore(e);
            score = score * (1 - this.getLinkDensity(e));

            if (topCandidate == null || score > maxScore) {
                maxScore = score;
                topCandidate = e;
            }
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Top candidate located in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        if (topCandidate == null) {
            Log.i("READERLOG", "[ReadMode] <getReadContent> cannot locate top candidate.");
            return "";
        }

        // Now that we have the top candidate, look through its siblings
        // for content that might also be related. Things like
        // preambles, content split by ads that we removed, etc.
        startTime = System.currentTimeMillis();
        Element articleContent = document.createElement("div");
        double topCandidateScore = this.getContentScore(topCandidate);
        // Siblings must reach max(10, 20% of the top score): a top score of 37 gives 10, one of 80
        // gives 16. A sibling sharing the top candidate's non-empty class gets a bonus of 20% of
        // the top score.
        double siblingScoreThreshold = Math.max(10, 0.2 * topCandidateScore);
        if (topCandidate.parent() != null) {
            // children() includes the top candidate itself, which is always kept, so the pieces
            // keep their document order.
            Elements siblingNodes = topCandidate.parent().children();

            for (Element siblingNode: siblingNodes) {
                if (this.mCancelled) {
                    Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @6");
                    return "";
                }

                if (siblingNode == null) {
                    continue;
                }

                boolean append = false;

                if (siblingNode.equals(topCandidate)) {
                    append = true;
                } else {
                    double bonus = 0;
                    if (!siblingNode.className().isEmpty() &&
                        siblingNode.className().equalsIgnoreCase(topCandidate.className())) {
                        bonus += topCandidateScore * .2;
                    }

                    double siblingNodeScore = this.getContentScore(siblingNode);
                    // A zero score, which includes siblings that were never scored, cannot qualify
                    // through this test.
                    if (siblingNodeScore != 0 &&
                        (siblingNodeScore + bonus >= siblingScoreThreshold)) {
                        append = true;
                    }

                    // Unscored paragraphs can still qualify. They need 80 or more characters with
                    // link density below 0.25, or fewer characters, no links and a period followed
                    // by a space or the end, such as 'See below.'.
                    if (siblingNode.nodeName().equalsIgnoreCase("p")) {
                        double linkDensity = this.getLinkDensity(siblingNode);
                        String nodeContent = getInnerText(siblingNode, true);
                        int nodeLength = nodeContent.length();

                        if (nodeLength >= 80 && linkDensity < 0.25) {
                            append = true;
                        } else if (nodeLength < 80 && linkDensity == 0 &&
                            PATTERN_SIBLING.matcher(nodeContent).find()) {
                            append = true;
                        }
                    }
                }

                if (append) {
                    // Tags other than div and p are rewrapped as a div that keeps only the id and
                    // inner HTML, while div and p are copied with clone(). Either way the class is
                    // blanked, so getClassWeight later sees only the id of these top-level pieces.
                    Element nodeToAppend = null;
                    if (!siblingNode.nodeName().equalsIgnoreCase("div") &&
                        !siblingNode.nodeName().equalsIgnoreCase("p")) {
                        nodeToAppend = document.createElement("div");
                        nodeToAppend.attr("id", siblingNode.id());
                        nodeToAppend.html(siblingNode.html());
                    } else {
                        nodeToAppend = siblingNode.clone();
                    }

                    nodeToAppend.attr("class", "");
                    articleContent.appendChild(nodeToAppend);
                }

            }
        } else {
            // With no parent, the top candidate itself is appended rather than a copy.
            articleContent.appendChild(topCandidate);
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Possible siblings appended in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        // So we have all of the content that we need. Now we clean it up for
        // presentation.
        startTime = System.currentTimeMillis();
        // Serializing and reparsing collapses each run of br tags into one. content_score
        // attributes survive this round trip as ordinary attributes and feed
        // cleanConditionallyTags next.
        String fullHtml = articleContent.html();
        Matcher matcher = PATTERN_KILL_BREAKS.matcher(fullHtml);
        fullHtml = matcher.replaceAll("<br />");
        articleContent.html(fullHtml);

        this.cleanConditionallyTags(articleContent);

        // A lone h2 is removed. With none or several, every h2 is kept.
        if (articleContent.getElementsByTag("h2").size() == 1) {
            this.clean(articleContent, "h2");
        }

        // All iframes are removed. cleanHeaders then drops h3 and h4 headings with a negative
        // weight or link density above 0.33.
        this.clean(articleContent, "iframe");
        this.cleanHeaders(articleContent, 3, 4); //clean h3 and h4 headers

        // Clean out extra <p>
        Elements pTagCollection = articleContent.getElementsByTag("p");
        // A paragraph is dropped only when it has no image, embed or object and its trimmed text
        // is empty, so whitespace-only paragraphs are removed as well.
        Collections.reverse(pTagCollection);
        for (Element paragraph: pTagCollection) {
            if (this.mCancelled) {
                Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @7");
                return "";
            }

            if (paragraph == null) {
                continue;
            }

            int imgCount = paragraph.getElementsByTag("img").size();
            int embedCount = paragraph.getElementsByTag("embed").size();
            int objectCount = paragraph.getElementsByTag("object").size();

            if (imgCount == 0 &&
                embedCount == 0 &&
                objectCount == 0 &&
                getInnerText(paragraph, false).length() == 0) {
                paragraph.remove();
            }
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Clean extras in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        // Discard results that are too short
        if (getInnerText(articleContent, false).length() < 250) {
            Log.i("READERLOG", "[ReadMode] <PARSER> Parsing results are too short.");
            return "";
        }

        // The final pass deletes any br sitting directly before a p tag, e.g. '<br /> <p>' becomes
        // '<p>'. The 250-character limit above counts trimmed text with inner whitespace intact.
        String finalHtml = articleContent.html();
        matcher = PATTERN_BREAK_PARAGRAPH_COMBO.matcher(finalHtml);
        return matcher.replaceAll("<p");
    }

    public ArrayList<String> getReadContentsAndNextPage(String html, String url, int page) throws Exception {
        // Runs the next-page scan and the content extraction on a single parse. The link scan runs
        // first, on the untouched document, so links inside blocks that are removed later still
        // count. Returns an empty list on failure or cancellation, [content] when no candidate
        // reaches 50, and otherwise [content, nextUrl]. No Tab receives a copy of the page here.
        long startTime = System.currentTimeMillis();
        ArrayList<String> result = new ArrayList<String>();

        Document document = Jsoup.parse(html, url);
        Log.i("READERLOG", "[ReadMode] <getReadContent> HTML string ==> DOM objects completed in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        if (document == null || document.body() == null)
            return result;

        if (this.mCancelled) {
            Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @1");
            return result;
        }

        // Find next page
        startTime = System.currentTimeMillis();
        // From here on the scan scores links step for step like getNextPage, adding its own
        // cancellation logging, and writes into the same candidate map.
        Element body = document.body();
        URL aURL = new URL(url);
        String host = aURL.getHost();
        String protocol = aURL.getProtocol();
        String baseUrl = getBaseUrl(url);
        List<Element> allLinks = body.getElementsByTag("a");

        for (int i = 0; i < allLinks.size(); i++) {
            if (this.mCancelled) {
                Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @2");
                return result;
            }

            Element alink = allLinks.get(i);
            String href = alink.attr("href").replaceFirst("#.*$", "").replaceFirst("\\/$", "");

            if (href.isEmpty() || href.equalsIgnoreCase(baseUrl) ||
                href.equalsIgnoreCase(url) ||
                href.toLowerCase().startsWith("javascript"))
                continue;

            // Transform this into a full URL. Use our docBaseUri based on if
            // it's got a page already on it
            if (href.startsWith("/"))
                href = protocol + "://" + host + href;
            else if (href.startsWith("?"))
                href = url + href;
            else if (href.indexOf("://") == -1)
                href = baseUrl + href;

            String[] hrefDomainVerifySegements = href.split("\\/+");
            if (!hrefDomainVerifySegements[1].equals(host))
                continue;

            String linkText = normalizeSpaces(getTextSafely(alink));
            Matcher m1 = PATTERN_EXTRANEOUS.matcher(linkText);
            if (linkText.length() > 25 || m1.find())
                continue;

            String origHref = href.replace(baseUrl, "");
            m1 = PATTERN_DIGIT.matcher(origHref);
            if (!m1.find())
                continue;

            NextPageCandidate candidate = null;
            if (!this.mNextPageCandidates.containsKey(href)) {
                candidate = new NextPageCandidate(linkText, href);
                this.mNextPageCandidates.put(href, candidate);
            } else {
                candidate = this.mNextPageCandidates.get(href);
                candidate.appendText(linkText);
            }

            if (href.indexOf(baseUrl) != 0) {
                candidate.mScore -= 25;
            }

            String linkData = linkText + " " +
                alink.attr("class") + " " +
                alink.attr("id");

            Matcher m2 = PATTERN_NEXT_LINK.matcher(linkData);
            if (m2.find())
                candidate.mScore += 50;

            m2 = PATTERN_PAGE.matcher(linkData);
            if (m2.find())
                candidate.mScore += 25;

            m2 = PATTERN_FIRST_LAST.matcher(linkData);
            if (m2.find()) {
                // -65 is enough to negate any bonuses gotten from a > or » in
                // the text,
                // If we already matched on "next", last is probably fine.
                // If we didn't, then it's bad. Penalize.
                m1 = PATTERN_NEXT_LINK.matcher(candidate.mText);
                if (!m1.find()) {
                    candidate.mScore -= 65;
                }
            }

            m1 = PATTERN_NEGATIVE.matcher(linkData);
            m2 = PATTERN_EXTRANEOUS.matcher(linkData);
            if (m1.find() || m2.find()) {
                candidate.mScore -= 50;
            }

            m1 = PATTERN_PREVLINK.matcher(linkData);
            if (m1.find()) {
                // If the table of contents says it starts at page 1, the
                // "prev" link should be bad.
                // Look for "bold" to be sure that this is the table of
                // contents.
                if (linkData.toLowerCase().indexOf("bold") == -1)
                    candidate.mScore -= 200;
            }

            Node parentNode = alink.parent();
            boolean positiveNodeMatch = false;
            boolean negativeNodeMatch = false;

            while (parentNode != null) {
                if (this.mCancelled) {
                    Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @2.5");
                    return result;
                }

                Element parentEl = (Element) parentNode;
                String parentNodeClassAndId = parentEl.attr("class") + " " +
                    parentEl.attr("id");

                Matcher matcher = PATTERN_PAGE.matcher(parentNodeClassAndId);

                if (!positiveNodeMatch && matcher.find()) {
                    positiveNodeMatch = true;
                    candidate.mScore += 25;
                }

                matcher = PATTERN_NEGATIVE.matcher(parentNodeClassAndId);
                if (!negativeNodeMatch && matcher.find()) {
                    // If this is just something like "footer", give it a
                    // negative.
                    // If it's something like "body-and-footer", leave it be.
                    matcher = PATTERN_POSITIVE.matcher(parentNodeClassAndId);
                    if (!matcher.find()) {
                        negativeNodeMatch = true;
                        candidate.mScore -= 25;
                    }
                }

                parentNode = parentNode.parent();
            }

            Matcher matchSymbol1 = PATTERN_PAGE_DIGIT.matcher(href);
            Matcher matchSymbol2 = PATTERN_PAGE.matcher(href);

            if (matchSymbol1.find() || matchSymbol2.find()) {
                candidate.mScore += 25;
            }

            m1 = PATTERN_EXTRANEOUS.matcher(href);
            if (m1.find())
                candidate.mScore -= 15;

            // Numeric link text: reward page numbers beyond the current page,
            // penalize the others.
            boolean isInteger = true;
            int linkNextValue = 0;
            try {
                linkNextValue = Integer.parseInt(linkText);
            } catch (Exception e) {
                isInteger = false;
            }

            if (isInteger) {
                if (linkNextValue != 1 && linkNextValue > page) {
                    candidate.mScore += Math.max(0, 10 - linkNextValue);
                } else {
                    candidate.mScore -= 100;
                }
            }
        }

        // Loop through all of our candidates and use the one with the
        // highest score.
        NextPageCandidate topPage = null;
        // Ties are settled by HashMap order, as in getNextPage, and only scores of 50 or more
        // qualify.
        for (String candidatePageUrl: this.mNextPageCandidates.keySet()) {
            if (this.mCancelled) {
                return result;
            }

            NextPageCandidate candidate = this.mNextPageCandidates.get(candidatePageUrl);
            if (candidate.mScore >= 50 &&
                (topPage == null || topPage.mScore < candidate.mScore)) {
                topPage = candidate;
            }
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Find next page in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        //Remove useless nodes & identify candidate nodes
        startTime = System.currentTimeMillis();
        // From here the steps match getReadContent after its tab copy: removal pass, candidate
        // collection, scoring, sibling gathering and cleanup.
        Elements allElements = body.getAllElements();
        Collections.reverse(allElements);
        for (Element node: allElements) {
            if (this.mCancelled) {
                Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @3");
                return result;
            }

            if (node == null)
                continue;

            String nodeName = node.tagName().toLowerCase();

            if (nodeName.equals("script") ||
                nodeName.equals("style") ||
                nodeName.equals("noscript") ||
                nodeName.equals("noembed")) {
                node.remove();
                continue;
            }

            String nodeClassAndId = node.className() + node.id();

            Matcher matcher = PATTERN_UNLIKELY_CANDIDATES.matcher(nodeClassAndId);
            boolean isUnlikelyCandidate = matcher.find();

            matcher = PATTERN_OK_MAYBE_ITS_A_CANDIDATE.matcher(nodeClassAndId);
            boolean isOkMaybeItsACandidate = matcher.find();

            if (isUnlikelyCandidate && !isOkMaybeItsACandidate &&
                node.tagName().equalsIgnoreCase("body") == false) {
                    node.remove();
            }
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Remove useless nodes in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        // Go through the nodes to identify candidate nodes
        startTime = System.currentTimeMillis();
        // Fetched again because the pass above removed elements.
        allElements = body.getAllElements();
        ArrayList<Element> wantedElements = new ArrayList<Element>();
        for (Element node: allElements) {
            if (this.mCancelled) {
                Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @4");
                return result;
            }

            if (node.tagName().equalsIgnoreCase("p") || node.tagName().equalsIgnoreCase("td") || node.tagName().equalsIgnoreCase("pre")) {
                wantedElements.add(node);
            }

            if (!node.tagName().equalsIgnoreCase("div")) {
                continue;
            }

            String nodeHtml = node.html();
            Matcher matcher = PATTERN_DIV_TO_P_ELEMENTS.matcher(nodeHtml);
            if (!matcher.find()) {
                wantedElements.add(node);
            }
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Candidates collected in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        // Loop through all paragraphs and assign a score to them based on
        // how content-y they look.
        // Then add their score to their parent node.
        // A score is determined by things like number of commas,
        // class names, etc.
        startTime = System.currentTimeMillis();
        ArrayList<Element> candidates = new ArrayList<Element>();
        for (int index = 0; index < wantedElements.size(); index++) {
            if (this.mCancelled) {
                Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @5");
                return result;
            }

            Element curElement = wantedElements.get(index);
            if (curElement == null) { continue; }
            Element parent = curElement.parent();
            if (parent == null) { continue; }
            Element grandParent = parent.parent();

            String curElmentInnerText = getInnerText(curElement, true);
            if (curElmentInnerText.length() < 25) {
                continue;
            }

            double contentScore = 1 + curElmentInnerText.split("\\,").length +
                Math.min(Math.floor(curElmentInnerText.length() / 100), 3);

            if (!parent.hasAttr(CONTENT_SCORE)) {
                candidates.add(parent);
            }

            if (grandParent != null && !grandParent.hasAttr(CONTENT_SCORE)) {
                candidates.add(grandParent);
            }

            // Initialize readability data for the parent
            this.initializeNode(parent, contentScore);

            if (grandParent != null) {
                this.initializeNode(grandParent, contentScore / 2);
            }
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Assign scores in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        // After we have calculated scores, loop through all of the possible
        // candidate nodes we found and find the one with the highest score.
        startTime = System.currentTimeMillis();
        Element topCandidate = null;
        double maxScore = 0, score;
        for (Element e: candidates) {
            if (this.mCancelled) {
                Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @6");
                return result;
            }

            score = this.getContentScore(e);
            score = score * (1 - this.getLinkDensity(e));

            if (topCandidate == null || score > maxScore) {
                maxScore = score;
                topCandidate = e;
            }
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Top candidate located in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        if (topCandidate == null) {
            Log.i("READERLOG", "[ReadMode] <getReadContent> cannot locate top candidate.");
            return result;
        }

        // Now that we have the top candidate, look through its siblings
        // for content that might also be related. Things like
        // preambles, content split by ads that we removed, etc.
        startTime = System.currentTimeMillis();
        Element articleContent = document.createElement("div");
        double topCandidateScore = this.getContentScore(topCandidate);
        // Same sibling threshold as getReadContent: max(10, 20% of the top score), plus the
        // class-match bonus.
        double siblingScoreThreshold = Math.max(10, 0.2 * topCandidateScore);
        if (topCandidate.parent() != null) {
            Elements siblingNodes = topCandidate.parent().children();

            for (Element siblingNode: siblingNodes) {
                if (this.mCancelled) {
                    Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @7");
                    return result;
                }

                if (siblingNode == null) {
                    continue;
                }

                boolean append = false;

                if (siblingNode.equals(topCandidate)) {
                    append = true;
                } else {
                    double bonus = 0;
                    if (!siblingNode.className().isEmpty() &&
                        siblingNode.className().equalsIgnoreCase(topCandidate.className())) {
                        bonus += topCandidateScore * .2;
                    }

                    double siblingNodeScore = this.getContentScore(siblingNode);
                    if (siblingNodeScore != 0 &&
                        (siblingNodeScore + bonus >= siblingScoreThreshold)) {
                        append = true;
                    }

                    if (siblingNode.nodeName().equalsIgnoreCase("p")) {
                        double linkDensity = this.getLinkDensity(siblingNode);
                        String nodeContent = getInnerText(siblingNode, true);
                        int nodeLength = nodeContent.length();

                        if (nodeLength >= 80 && linkDensity < 0.25) {
                            append = true;
                        } else if (nodeLength < 80 && linkDensity == 0 &&
                            PATTERN_SIBLING.matcher(nodeContent).find()) {
                            append = true;
                        }
                    }
                }

                if (append) {
                    Element nodeToAppend = null;
                    if (!siblingNode.nodeName().equalsIgnoreCase("div") &&
                        !siblingNode.nodeName().equalsIgnoreCase("p")) {
                        nodeToAppend = document.createElement("div");
                        nodeToAppend.attr("id", siblingNode.id());
                        nodeToAppend.html(siblingNode.html());
                    } else {
                        nodeToAppend = siblingNode.clone();
                    }

                    nodeToAppend.attr("class", "");
                    articleContent.appendChild(nodeToAppend);
                }

            }
        } else {
            articleContent.appendChild(topCandidate);
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Possible siblings appended in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        // So we have all of the content that we need. Now we clean it up for
        // presentation.
        startTime = System.currentTimeMillis();
        String fullHtml = articleContent.html();
        Matcher matcher = PATTERN_KILL_BREAKS.matcher(fullHtml);
        fullHtml = matcher.replaceAll("<br />");
        articleContent.html(fullHtml);

        // content_score attributes carried through the reparse feed this conditional cleaning, as
        // in getReadContent.
        this.cleanConditionallyTags(articleContent);

        if (articleContent.getElementsByTag("h2").size() == 1) {
            this.clean(articleContent, "h2");
        }

        this.clean(articleContent, "iframe");
        this.cleanHeaders(articleContent, 3, 4); //clean h3 and h4 headers

        // Clean out extra <p>
        Elements pTagCollection = articleContent.getElementsByTag("p");
        Collections.reverse(pTagCollection);
        for (Element paragraph: pTagCollection) {
            if (this.mCancelled) {
                Log.i("READERLOG", "[ReadMode] <getReadContent> canceled @8");
                return result;
            }

            if (paragraph == null) {
                continue;
            }

            int imgCount = paragraph.getElementsByTag("img").size();
            int embedCount = paragraph.getElementsByTag("embed").size();
            int objectCount = paragraph.getElementsByTag("object").size();

            if (imgCount == 0 &&
                embedCount == 0 &&
                objectCount == 0 &&
                getInnerText(paragraph, false).length() == 0) {
                paragraph.remove();
            }
        }
        Log.i("READERLOG", "[ReadMode] <getReadContent> Clean extras in "
                + (System.currentTimeMillis() - startTime) + "ms.");

        // Discard results that are too short
        if (getInnerText(articleContent, false).length() < 250) {
            // The list stays empty here, so a next-page URL found earlier is dropped as well.
            Log.i("READERLOG", "[ReadMode] <PARSER> Parsing results are too short.");
            return result;
        }

        String finalHtml = articleContent.html();
        matcher = PATTERN_BREAK_PARAGRAPH_COMBO.matcher(finalHtml);
        finalHtml = matcher.replaceAll("<p");

        // Content always goes in slot 0, the slot run() checks for success.
        result.add(finalHtml);

        // Slot 1 is filled only when a candidate reached a score of 50.
        if (topPage != null) {
            result.add(topPage.mUrl);
        }

        return result;
    }


    /**
     * Chosen by the constructor and switched on in run(). Each value decides which public method
     * produces the Message result and whether obj holds a String or a list.
     */
    enum FLAG {
        PARSE_READ_CONTENTS,
        FIND_NEXT_PAGE,
        PARSE_READ_CONTENTS_AND_FIND_NEXT_PAGE
    }
}
