package com.mivorio.dev678166.app755040;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Market234480 {

    public void runIntent(Context context) {

        Resources res = context.getApplicationContext().getResources();
        String link = res.getString(R.string.Market234480_sublink);

        if (AppUtils.isAmazonMarket()) {
            String key = AppUtils.getAmazonAppId(link);
            // An empty app id leaves nothing to open, so the user gets a toast instead.
            if (key.length() > 0) {
                AppUtils.openMarketLink(context, "amzn://apps/" + key, "http://www.amazon.com/gp/mas/dl/" + key);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if (AppUtils.isCustomMarket()) {
            String key = AppUtils.getCustomMarketLink(context, link);
            // A null or empty custom link does nothing, with no toast.
            if ((key != null) && (!key.equals(""))) {
                AppUtils.openMarketLink(context, key, key);
            }
        } else {
            String marketUri = "market://" + link;
            String webUrl = "http://play.google.com/store/";
            // "details?" and "developer?" links get "apps/" before them on the web store URL;
            // "dev?" links get the same with https; any other link is appended directly.
            if (link.startsWith("details?") || link.startsWith("developer?")) {
                webUrl += ("apps/");
                webUrl += link;
            } else {
                if (link.startsWith("dev?")) {
                    webUrl = "https://play.google.com/store/";
                    webUrl += ("apps/");
                    webUrl += link;
                } else {
                    webUrl += link;
                }
            }
            AppUtils.openMarketLink(context, marketUri, webUrl);
        }
    }
}
