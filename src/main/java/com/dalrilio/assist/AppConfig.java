/*
 * Holds the app's build constants and switches between two sets of them, one for GOOGLE builds and
 * one default set, through the non-final flag BUILD.GOOGLE. Each Get method reads that flag on
 * every call rather than caching it, so changing the flag at runtime changes what every later call
 * returns. The class also maps leaderboard indices to ID strings and keeps a static achievement
 * table of AcievementEntry records.
 */
package com.dalrilio.assist;

public final class AppConfig {
	
    /**
     * Groups the per-build values, with GOOGLE-specific and DEFAULT variants of the market code,
     * version, build number and URLs sitting side by side so the getters below can pick one pair
     * member.
     */
    public static final class BUILD {
		public static final String APPID				= "125";
		public static final String MARKET_ID 			= "YOUR_DEVELOPER_ID"; 	// PLEASE CUSTOMIZE YOUR DEVELOPER ID HERE
		public static final String MARKET_KEYWORD 		= "SampleDev"; 	// PLEASE CUSTOMIZE YOUR DEVELOPER KEY WORD HERE
		
		/**
		 * Not final, so it can be reassigned at runtime, and the outer getters all branch on its
		 * current value; true selects the GOOGLE fields, false the DEFAULT ones.
		 */
		public static boolean GOOGLE = true; 		// Please set true when creating GOOGLE build!
		/**
		 * Has no initializer, so it starts as false like any uninitialized static boolean.
		 */
		public static boolean PURCHASE_TOASTMSG;
		
		public static final String PACKAGE_NAME		 		= "com.lanralor.gostop_play";
		public static final String GOOGLE_MARKET_CODE 		= "2";		
		public static final String GOOGLE_PUBLIC_KEY 		= "";			// PLEASE CUSTOMIZE YOUR GOOGLE PLAY ACCOUNT LICENSE KEY HERE
		public static final String BUILD_VER_GOOGLE			= "ver 1.3.8";	// PLEASE CUSTOMIZE YOUR APPLICATION BUILD VERSION HERE
		public static final String BUILD_NUM_GOOGLE			= "138";		// PLEASE CUSTOMIZE YOUR APPLICATION BUILD VERSION CODE HERE	
		/**
		 * Both this URL and MARKET_URL_DEFAULT concatenate MARKET_ID, so editing MARKET_ID changes
		 * both at once.
		 */
		public static final String MARKET_URL_GOOGLE		= "https://play.google.com/store/apps/dev?id=" + MARKET_ID;
		/**
		 * Built from PACKAGE_NAME, so renaming the package also changes this URL and
		 * SHARE_URL_DEFAULT.
		 */
		public static final String SHARE_URL_GOOGLE			= "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;

		public static final String DEFAULT_MARKET_CODE 		= "0";		
		public static final String BUILD_VER_DEFAULT		= "ver 1.0.0";	// PLEASE CUSTOMIZE YOUR APPLICATION BUILD VERSION HERE
		public static final String BUILD_NUM_DEFAULT		= "100";				// PLEASE CUSTOMIZE YOUR APPLICATION BUILD VERSION CODE HERE
		/**
		 * Built from the same MARKET_ID as the GOOGLE variant, so with the shown values both
		 * branches of GetMarketUrl yield identical text.
		 */
		public static final String MARKET_URL_DEFAULT		= "https://play.google.com/store/apps/dev?id=" + MARKET_ID;
		public static final String SHARE_URL_DEFAULT		= "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
		public static final String PRIVACYPAGE_URL			= "https://privacy.sampledev.example/"; 
		public static final String COMMUNITY_URL 			= ""; 	// PLEASE CUSTOMIZE YOUR PUBLIC COMMUNITY LINK(GPLUS, FACEBOOK, YOUTUBE, HALLIGAN,..) HERE
	}
	

    public static String GetMarketCode() 
	{
		// With GOOGLE true this returns "2", and with false it returns "0".
		return BUILD.GOOGLE ? BUILD.GOOGLE_MARKET_CODE: BUILD.DEFAULT_MARKET_CODE;
	};
	
	public static String GetVersionCode() 
	{
		// Returns the build number as a string, for example "138" when GOOGLE is true and "100"
		// when false, so callers needing a number must parse it.
		return BUILD.GOOGLE ? BUILD.BUILD_NUM_GOOGLE: BUILD.BUILD_NUM_DEFAULT;
	};

	public static String GetVersionString() 
	{	
		// Returns the display string, for example "ver 1.3.8" for a GOOGLE build.
		return BUILD.GOOGLE ? BUILD.BUILD_VER_GOOGLE: BUILD.BUILD_VER_DEFAULT;
	};
	
	public static String GetShareURL() 
	{	
		return BUILD.GOOGLE ? BUILD.SHARE_URL_GOOGLE: BUILD.SHARE_URL_DEFAULT;
	};
	
	public static String GetReviewURL() 
	{	
		// Reads the same SHARE_URL pair as GetShareURL, so both methods return equal strings for
		// either flag value.
		return BUILD.GOOGLE ? BUILD.SHARE_URL_GOOGLE: BUILD.SHARE_URL_DEFAULT;
	};
	

 	public static String GetMarketUrl() 
	{	
		return BUILD.GOOGLE ? BUILD.MARKET_URL_GOOGLE: BUILD.MARKET_URL_DEFAULT;
	};



/*** ACHIEVEMENT ***/
	public static final AcievementEntry[] achieveList =
	{ 
		// Achievement ID               is unlock
		new AcievementEntry(0, 	"", 		true)
	};


	/**
	 * Maps an index to a leaderboard ID through a switch over the accepted indices, 0 and the
	 * contiguous run 137 to 240. For example, 150 returns its listed string, while 100, 241 or any
	 * negative index falls to the default case.
	 */
	public static String GetLeaderBoardID(int iIndex)
	{
		switch(iIndex)
		{
		case 0	:	return "CgkIyd-SkNYBEAIQ0AE";
		case 137:	return "CgkIyd-SkNYBEAIQkAE";
		case 138:	return "CgkIyd-SkNYBEAIQkQE";
		case 139:	return "CgkIyd-SkNYBEAIQkgE";
		case 140:	return "CgkIyd-SkNYBEAIQkwE";
		case 141:	return "CgkIyd-SkNYBEAIQlAE";
		case 142:	return "CgkIyd-SkNYBEAIQlQE";
		case 143:	return "CgkIyd-SkNYBEAIQlgE";
		case 144:	return "CgkIyd-SkNYBEAIQlwE";
		case 145:	return "CgkIyd-SkNYBEAIQmAE";
		case 146:	return "CgkIyd-SkNYBEAIQmQE";
		case 147:	return "CgkIyd-SkNYBEAIQmgE";
		case 148:	return "CgkIyd-SkNYBEAIQmwE";
		case 149:	return "CgkIyd-SkNYBEAIQnAE";
		case 150:	return "CgkIyd-SkNYBEAIQnQE";
		case 151:	return "CgkIyd-SkNYBEAIQngE";
		case 152:	return "CgkIyd-SkNYBEAIQnwE";
		case 153:	return "CgkIyd-SkNYBEAIQoAE";
		case 154:	return "CgkIyd-SkNYBEAIQoQE";
		case 155:	return "CgkIyd-SkNYBEAIQogE";
		case 156:	return "CgkIyd-SkNYBEAIQowE";
		case 157:	return "CgkIyd-SkNYBEAIQpAE";
		case 158:	return "CgkIyd-SkNYBEAIQpQE";
		case 159:	return "CgkIyd-SkNYBEAIQpgE";
		case 160:	return "CgkIyd-SkNYBEAIQpwE";
		case 161:	return "CgkIyd-SkNYBEAIQqAE";
		case 162:	return "CgkIyd-SkNYBEAIQqQE";
		case 163:	return "CgkIyd-SkNYBEAIQqgE";
		case 164:	return "CgkIyd-SkNYBEAIQqwE";
		case 165:	return "CgkIyd-SkNYBEAIQrAE";
		case 166:	return "CgkIyd-SkNYBEAIQrQE";
		case 167:	return "CgkIyd-SkNYBEAIQrgE";
		case 168:	return "CgkIyd-SkNYBEAIQrwE";
		case 169:	return "CgkIyd-SkNYBEAIQsAE";
		case 170:	return "CgkIyd-SkNYBEAIQsQE";
		case 171:	return "CgkIyd-SkNYBEAIQsgE";
		case 172:	return "CgkIyd-SkNYBEAIQswE";
		case 173:	return "CgkIyd-SkNYBEAIQtAE";
		case 174:	return "CgkIyd-SkNYBEAIQtQE";
		case 175:	return "CgkIyd-SkNYBEAIQtgE";
		case 176:	return "CgkIyd-SkNYBEAIQtwE";
		case 177:	return "CgkIyd-SkNYBEAIQuAE";
		case 178:	return "CgkIyd-SkNYBEAIQuQE";
		case 179:	return "CgkIyd-SkNYBEAIQugE";
		case 180:	return "CgkIyd-SkNYBEAIQuwE";
		case 181:	return "CgkIyd-SkNYBEAIQvAE";
		case 182:	return "CgkIyd-SkNYBEAIQvQE";
		case 183:	return "CgkIyd-SkNYBEAIQvgE";
		case 184:	return "CgkIyd-SkNYBEAIQvwE";
		case 185:	return "CgkIyd-SkNYBEAIQwAE";
		case 186:	return "CgkIyd-SkNYBEAIQwQE";
		case 187:	return "CgkIyd-SkNYBEAIQwgE";
		case 188:	return "CgkIyd-SkNYBEAIQwwE";
		case 189:	return "CgkIyd-SkNYBEAIQxAE";
		case 190:	return "CgkIyd-SkNYBEAIQxQE";
		case 191:	return "CgkIyd-SkNYBEAIQxgE";
		case 192:	return "CgkIyd-SkNYBEAIQxwE";
		case 193:	return "CgkIyd-SkNYBEAIQyAE";
		case 194:	return "CgkIyd-SkNYBEAIQyQE";
		case 195:	return "CgkIyd-SkNYBEAIQygE";
		case 196:	return "CgkIyd-SkNYBEAIQywE";
		case 197:	return "CgkIyd-SkNYBEAIQzAE";
		case 198:	return "CgkIyd-SkNYBEAIQzQE";
		case 199:	return "CgkIyd-SkNYBEAIQzgE";
		case 200:	return "CgkIyd-SkNYBEAIQzwE";
		case 201:	return "CgkIyd-SkNYBEAIQ0QE";
		case 202:	return "CgkIyd-SkNYBEAIQ0gE";
		case 203:	return "CgkIyd-SkNYBEAIQ0wE";
		case 204:	return "CgkIyd-SkNYBEAIQ1AE";
		case 205:	return "CgkIyd-SkNYBEAIQ1QE";
		case 206:	return "CgkIyd-SkNYBEAIQ1gE";
		case 207:	return "CgkIyd-SkNYBEAIQ1wE";
		case 208:	return "CgkIyd-SkNYBEAIQ2AE";
		case 209:	return "CgkIyd-SkNYBEAIQ2QE";
		case 210:	return "CgkIyd-SkNYBEAIQ2gE";
		case 211:	return "CgkIyd-SkNYBEAIQ2wE";
		case 212:	return "CgkIyd-SkNYBEAIQ3AE";
		case 213:	return "CgkIyd-SkNYBEAIQ3QE";
		case 214:	return "CgkIyd-SkNYBEAIQ3gE";
		case 215:	return "CgkIyd-SkNYBEAIQ3wE";
		case 216:	return "CgkIyd-SkNYBEAIQ4AE";
		case 217:	return "CgkIyd-SkNYBEAIQ4QE";
		case 218:	return "CgkIyd-SkNYBEAIQ4gE";
		case 219:	return "CgkIyd-SkNYBEAIQ4wE";
		case 220:	return "CgkIyd-SkNYBEAIQ5AE";
		case 221:	return "CgkIyd-SkNYBEAIQ5QE";
		case 222:	return "CgkIyd-SkNYBEAIQ5gE";
		case 223:	return "CgkIyd-SkNYBEAIQ5wE";
		case 224:	return "CgkIyd-SkNYBEAIQ6AE";
		case 225:	return "CgkIyd-SkNYBEAIQ6QE";
		case 226:	return "CgkIyd-SkNYBEAIQ6gE";
		case 227:	return "CgkIyd-SkNYBEAIQ6wE";
		case 228:	return "CgkIyd-SkNYBEAIQ7AE";
		case 229:	return "CgkIyd-SkNYBEAIQ7QE";
		case 230:	return "CgkIyd-SkNYBEAIQ7gE";
		case 231:	return "CgkIyd-SkNYBEAIQ7wE";
		case 232:	return "CgkIyd-SkNYBEAIQ8AE";
		case 233:	return "CgkIyd-SkNYBEAIQ8QE";
		case 234:	return "CgkIyd-SkNYBEAIQ8gE";
		case 235:	return "CgkIyd-SkNYBEAIQ8wE";
		case 236:	return "CgkIyd-SkNYBEAIQ9AE";
		case 237:	return "CgkIyd-SkNYBEAIQ9QE";
		case 238:	return "CgkIyd-SkNYBEAIQ9gE";
		case 239:	return "CgkIyd-SkNYBEAIQ9wE";
		case 240:	return "CgkIyd-SkNYBEAIQ-AE";
		
		// Any index outside the listed cases returns null, so callers must check the result before
		// passing it on.
		default: return null;
		}
	}
	
    /**
     * Record for one row of achieveList, holding its index, ID string and unlock flag. The fields
     * have no modifier and no getters, so only code in the same package can read them.
     */
    public static class AcievementEntry
    {
        int iIndex;
        String sAchieveId;
        boolean bUnlock;

        /**
         * Copies the three arguments into the fields as given, with no range or null checks, so an
         * empty ID string, as in the shown table entry, is stored unchanged.
         */
        public AcievementEntry(int _nIndex, String _sAchieveId, boolean _bUnlock)
        {
        	iIndex		= _nIndex;
        	sAchieveId	= _sAchieveId;
        	bUnlock		= _bUnlock;
        }
    };
}
