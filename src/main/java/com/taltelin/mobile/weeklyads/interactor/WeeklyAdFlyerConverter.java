/*
 * Maps a banner and division code to the flyer service entry that carries the merchant ID and
 * access token string for that pair. A static table of FlyerTarget records is built once, in a
 * fixed order, when the class loads. getFlyerTargetForDivision scans that table linearly. It
 * returns the first entry whose banner and division both match. If none matches, it returns the
 * last entry seen for the banner. If the banner has no entries at all, it returns the first entry
 * in the table. As a result, a lookup always yields some target and never null, even for unknown
 * input.
 */
package com.taltelin.mobile.weeklyads.interactor;

import android.support.annotation.NonNull;

import com.taltelin.mobile.banner.Banners;

import java.util.ArrayList;
import java.util.List;

/**
 * This class maps a banner and division to the flyer service specific merchant and access token.
 */
public class WeeklyAdFlyerConverter {

	/*
	 * This is the list of flyer service specific divisions and their identifiers.
	 */
	private static final List<FlyerTarget> TARGETS;

	static {
		// Entry order is part of the lookup rules, because the fallback picks the last entry of a
		// banner or the very first entry of the list, so inserting or reordering rows changes
		// which target unmatched lookups get.
		TARGETS = new ArrayList<FlyerTarget>();

		// Arguments are merchant ID, banner, division code and access token string; several
		// division codes such as "615" and "620" appear under more than one banner, so a match
		// needs both banner and division.
		TARGETS.add(new FlyerTarget("krogeratlanta", Banners.TALTELIN, "011", "FLYER_ACCESS_TOKEN_KROGERATLANTA"));
		TARGETS.add(new FlyerTarget("krogercentral", Banners.TALTELIN, "021", "FLYER_ACCESS_TOKEN_KROGERCENTRAL"));
		TARGETS.add(new FlyerTarget("krogercincinnati", Banners.TALTELIN, "014", "FLYER_ACCESS_TOKEN_KROGERCINCINNATI"));
		TARGETS.add(new FlyerTarget("krogercolumbus", Banners.TALTELIN, "016", "FLYER_ACCESS_TOKEN_KROGERCOLUMBUS"));
		TARGETS.add(new FlyerTarget("krogerdelta", Banners.TALTELIN, "025", "FLYER_ACCESS_TOKEN_KROGERDELTA"));
		TARGETS.add(new FlyerTarget("krogerlouisville", Banners.TALTELIN, "024", "FLYER_ACCESS_TOKEN_KROGERLOUISVILLE"));
		TARGETS.add(new FlyerTarget("krogermichigan", Banners.TALTELIN, "018", "FLYER_ACCESS_TOKEN_KROGERMICHIGAN"));
		TARGETS.add(new FlyerTarget("krogermidatlantic", Banners.TALTELIN, "029", "FLYER_ACCESS_TOKEN_KROGERMIDATLANTIC"));
		TARGETS.add(new FlyerTarget("krogernashville", Banners.TALTELIN, "026", "FLYER_ACCESS_TOKEN_KROGERNASHVILLE"));
		TARGETS.add(new FlyerTarget("krogersouthwest", Banners.TALTELIN, "034", "FLYER_ACCESS_TOKEN_KROGERSOUTHWEST"));
		TARGETS.add(new FlyerTarget("krogerdallas", Banners.TALTELIN, "035", "FLYER_ACCESS_TOKEN_KROGERDALLAS"));
		TARGETS.add(new FlyerTarget("bakers", Banners.BAKERS, "615", "FLYER_ACCESS_TOKEN_BAKERS"));
		TARGETS.add(new FlyerTarget("citymarket", Banners.CITYMARKET, "620", "FLYER_ACCESS_TOKEN_CITYMARKET"));
		TARGETS.add(new FlyerTarget("dillons", Banners.DILLONS, "615", "FLYER_ACCESS_TOKEN_DILLONS"));
		// This banner has two rows that share merchant ID and token and differ only in division:
		// "704" matches this row, "708" matches the next, and any other division falls back to the
		// "708" row since it is the banner's last.
		TARGETS.add(new FlyerTarget("foodforless", Banners.FOOD4LESS, "704", "FLYER_ACCESS_TOKEN_FOODFORLESS"));
		TARGETS.add(new FlyerTarget("foodforless", Banners.FOOD4LESS, "708", "FLYER_ACCESS_TOKEN_FOODFORLESS"));
		TARGETS.add(new FlyerTarget("foodsco", Banners.FOODSCO, "704", "FLYER_ACCESS_TOKEN_FOODSCO"));
		TARGETS.add(new FlyerTarget("fredmeyer", Banners.FREDMEYER, "701", "FLYER_ACCESS_TOKEN_FREDMEYER"));
		TARGETS.add(new FlyerTarget("frysfoodstores", Banners.FRYS, "660", "FLYER_ACCESS_TOKEN_FRYSFOODSTORES"));
		TARGETS.add(new FlyerTarget("gerbes", Banners.GERBES, "615", "FLYER_ACCESS_TOKEN_GERBES"));
		TARGETS.add(new FlyerTarget("jaycfoodstores", Banners.JAYC, "024", "FLYER_ACCESS_TOKEN_JAYCFOODSTORES"));
		TARGETS.add(new FlyerTarget("dranotia", Banners.DRANOTIA, "620", "FLYER_ACCESS_TOKEN_DRANOTIA"));
		TARGETS.add(new FlyerTarget("payless", Banners.PAYLESS, "021", "FLYER_ACCESS_TOKEN_PAYLESS"));
		TARGETS.add(new FlyerTarget("qualityfoodcenters", Banners.QFC, "705", "FLYER_ACCESS_TOKEN_QUALITYFOODCENTERS"));
		TARGETS.add(new FlyerTarget("ralphs", Banners.RALPHS, "703", "FLYER_ACCESS_TOKEN_RALPHS"));
		TARGETS.add(new FlyerTarget("rulerfoods", Banners.RULERFOODS, "090", "FLYER_ACCESS_TOKEN_RULERFOODS"));
		TARGETS.add(new FlyerTarget("smiths", Banners.SMITHS, "706", "FLYER_ACCESS_TOKEN_SMITHS"));
        TARGETS.add(new FlyerTarget("metromarket", Banners.METROMARKET, "534", "FLYER_ACCESS_TOKEN_METROMARKET"));
        TARGETS.add(new FlyerTarget("picknsave", Banners.PICKNSAVE, "534", "FLYER_ACCESS_TOKEN_PICKNSAVE"));

	}

	/**
	 * This is convenience class for flyer service specific information for the division and stores.
	 */
	public static class FlyerTarget {

		/*
		 * The flyer service merchant name, for example "krogeratlanta".
		 */
		private String mMerchantID;

		/*
		 * The banner that owns the store.
		 */
		private Banners mBanner;

		/*
		 * The division of the store.
		 */
		private String mDivision;

		/*
		 * The access token used with the flyer service.
		 */
		private String mAccessToken;

		public FlyerTarget(String merchantID, Banners banner, String division, String accessToken) {
			mMerchantID = merchantID;
			mBanner = banner;
			mDivision = division;
			mAccessToken = accessToken;
		}

		public String getMerchantID() {
			return mMerchantID;
		}

		public Banners getBanner() {
			return mBanner;
		}

		public String getDivision() {
			return mDivision;
		}

		public String getAccessToken() {
			return mAccessToken;
		}
	}

	/**
	 * The non-null result depends on TARGETS holding at least one entry; an empty table would make
	 * get(0) throw IndexOutOfBoundsException.
	 */
	@NonNull
	public static FlyerTarget getFlyerTargetForDivision(Banners banner, String division) {
		// The first table entry is the default when no entry carries the requested banner,
		// including a null banner.
		FlyerTarget lastTarget = TARGETS.get(0);
		for(FlyerTarget target : TARGETS){
			// Banners are compared by reference with ==, so only the identical Banners value
			// matches.
			if(target.mBanner == banner) {
				// A null or unknown division never equals a stored code, so the loop runs on and
				// the fallback is returned.
				if (target.mDivision.equals(division)) {
					return target;
				} else {
					// Overwritten on each non-matching entry of the banner, so after the loop it
					// holds that banner's last row.
					lastTarget = target;
				}
			}
		}
		// no exact division match: use the last target of the banner, or the first target overall
		return lastTarget;
	}

}
