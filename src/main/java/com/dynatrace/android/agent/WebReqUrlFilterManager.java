package com.dynatrace.android.agent;

import com.dynatrace.android.agent.util.Utility;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** This class maintains a list of configured web request url filters.
 * In addition, its public API includes a method that will return
 * whether or not a given URL or description should be excluded
 * based on the filter configuration(s).
 */
public class WebReqUrlFilterManager {
    private static final String
        PROP_URL_FILTER_PREFIX = "DTXUrlFilter.",
        PROP_URL_FILTER_URL_NAME_SUFFIX = "UrlName",
        PROP_URL_FILTER_TYPE_SUFFIX = "Filter"
    ;

    private static final String LOGTAG = Global.LOG_PREFIX + "WebReqUrlFilterManager";

    private List<WebReqUrlFilter> filterList;

    public WebReqUrlFilterManager(Map<String, String> stringMap) {
        filterList = new ArrayList<WebReqUrlFilter>();

        int i= 0;
        // Keys are read as index 0, 1, 2 and so on; the first gap in numbering ends the list, so
        // later entries are ignored.
        for (; ; ++i) {
            String
                urlNameProp = PROP_URL_FILTER_PREFIX + i + "." + PROP_URL_FILTER_URL_NAME_SUFFIX,
                reqFilterProp = PROP_URL_FILTER_PREFIX + i + "." + PROP_URL_FILTER_TYPE_SUFFIX
            ;
            String urlFilterExpr = stringMap.get(urlNameProp);
            // A missing or empty url name stops parsing, even if higher indices exist.
            if (urlFilterExpr == null || urlFilterExpr.length() == 0) {
                // No keys left.
                break;
            }

            String reqFilter = stringMap.get(reqFilterProp);
            // A missing type also ends parsing, not just this entry.
            if (reqFilter == null || reqFilter.length() == 0) {
                // we're done
                break;
            }

            WebReqUrlFilter.FilterType filterType = WebReqUrlFilter.FilterType.parseFilterType(reqFilter);

            if (Global.DEBUG) {
                // Logged index is one-based while the keys are zero-based.
                Utility.zlogD(LOGTAG, String.format("Filter expression %d is '%s'", (i + 1), urlFilterExpr));
                Utility.zlogD(LOGTAG, "Filter type is " + filterType);
            }

            // Unknown filter types are skipped silently, but parsing continues with the next
            // index.
            if (filterType != null) {
                try {
                    Pattern pattern = Pattern.compile(urlFilterExpr);
                    filterList.add(new WebReqUrlFilter(filterType, pattern));
                } catch (RuntimeException e) {
                    if (Global.DEBUG) {
                        Utility.zlogE(LOGTAG, String.format("Can't compile regex pattern from '%s'", urlFilterExpr));
                    }
                    // Do not add the pattern to the list, as it is invalid
                    // Fail quietly
                }
            }
        }

        if (Global.DEBUG) {
            Utility.zlogD(LOGTAG, "filter count = " + filterList.size());
        }
    }

    /** @return whether or not the current configuration specifies to filter web requests */
    public boolean isFilteringUrls() {
        return (filterList.size() > 0);
    }

    /** This method determines whether or not a given reqDesc or URL should be filtered
     *  based on the loaded filter list.
     *  <p>Filters are applied in the order that they appear in the configuration, and
     *  only the first filter that matches will be used. The resulting filtered string
     *  based on the requested filter type is returned. This may be the host only, the file only,
     *  host+"/"+file, or null if the DTXFilterType is "none".
     *
     * @param reqDesc the web request description (i.e. full URL) to test
     * @param url a corresponding URL instance, or null. If this is not null, it must match reqDesc.
     * *          If this is available, it is used to apply the configured filter. If not available,
     * *          reqDesc is returned unchanged (unless the filter type is "none").
     * @return the filtered result, or NULL if reqDesc should not be included.
     * *         This will return reqDesc unchanged if no matching filter is found for reqDesc.
     */
    public String getFilteredReqDesc(String reqDesc, URL url) {
        if (filterList.size() <= 0) {
            // no filters enabled. We can shortcut
            return reqDesc;
        }

        if (Global.DEBUG) {
            Utility.zlogD(LOGTAG, String.format("Looking for matching filter using '%s'", reqDesc));
        }

        // Order matters: the first matching filter decides, so broader patterns placed early hide
        // later ones.
        for (int i=0; i<filterList.size(); ++i) {
            WebReqUrlFilter filter = filterList.get(i);
            // Use search, not matches, to look for filter pattern anywhere in reqDesc
            if (filter.getPattern().matcher(reqDesc).find()) {
                // pattern matches. First determine the value of reqDesc from the matching pattern.
                // If we have a URL, we use the URL parts in reqDesc instead of making them up from reqDesc.

                // Default to input descriptor in case of weirdness.
                String newReqDesc = reqDesc;

                if (Global.DEBUG) {
                    Utility.zlogD(LOGTAG, String.format("Matched reqDesc '%s' against filter expression '%s'", reqDesc, filter.getPattern().pattern()));
                }

                switch (filter.getFilterType()) {
                    // Unhandled types leave reqDesc unchanged.
                    default:
                        // Just go with default
                        break;
                    // Without a URL, FILE, SERVER and SERVER_PLUS_FILE all fall back to the
                    // unchanged reqDesc.
                    case FILE:
                        // only file|page name
                        if (url != null) {
                            newReqDesc = Utility.trimWebRequest(getFilePart(url));
                        }
                        break;
                    case SERVER:
                        // only fully qualified servername|ip address
                        if (url != null) {
                            newReqDesc = Utility.trimWebRequest(url.getHost());
                        }
                        break;
                    case SERVER_PLUS_FILE:
                        // fully qualified servername|ip + the filename (but not query string or #tag)
                        if (url != null) {
                            // E.g. host "example.com" and file "/a/b/page.jsp?x=1" give
                            // "example.com/page.jsp", assuming trimWebRequest removes the query.
                            newReqDesc = Utility.trimWebRequest(url.getHost() + "/" + getFilePart(url));
                        }
                        break;
                    // NONE returns null, which callers treat as exclude this request.
                    case NONE:
                        // Drop this one! Return null
                        newReqDesc = null;
                        break;
                }

                if (Global.DEBUG) {
                    Utility.zlogD(LOGTAG, String.format("Returning '%s' based on filter type %s", newReqDesc, filter.getFilterType()));
                }

                return newReqDesc;
            }
        }
        if (Global.DEBUG) {
            Utility.zlogD(LOGTAG, "No matching filter found. Filter count is " + filterList.size());
        }
        // If we get here, we had no matching filter. Return the descriptor as we got it.
        return reqDesc;
    }

    /**
     * Returns only the last path segment; a path ending in "/" yields an empty string.
     */
    protected String getFilePart(URL url) {
        // The URL spec includes a "getFile()" method. However, it doesn't necessarily
        // contain what we want. We want just the actual potential file-like part, without
        // query string
        String filePart = Utility.trimWebRequest(url.getFile());
        // Returns an empty string rather than null so callers can concatenate it.
        if (filePart == null)
            return "";
        // There may or may not be more than one component to filePart.
        // We are only interested in the last one
        if (filePart.contains("/")) {
            filePart = filePart.substring(filePart.lastIndexOf("/")+1);
        }
        return filePart;
    }


}
