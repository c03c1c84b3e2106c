// Stand-in for the app's backend server: the state it keeps (accounts, email codes, tokens, bindings, friends, steps), written from the app's calls.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Everything the server remembers. Gson writes it to the state file as it stands, so a user can
 * read or seed it (for example step records for the rank).
 */
public class ServerState {
    /** Accounts by lower-case email. */
    public Map<String, Account> accounts = new TreeMap<>();
    /** Login token -> email of its account. */
    public Map<String, String> tokens = new HashMap<>();
    /** Last email code issued per email. */
    public Map<String, EmailCode> codes = new HashMap<>();
    public long nextId = 1;
    /** Strava: sign-in codes not yet traded, access tokens, and the activities uploaded with them. */
    public List<String> stravaCodes = new ArrayList<>();
    public List<String> stravaTokens = new ArrayList<>();
    public List<Map<String, String>> stravaActivities = new ArrayList<>();
    /** Instagram: sign-in codes not yet traded. */
    public List<String> instagramCodes = new ArrayList<>();

    public static class Account {
        public String email;
        /** md5 of the password as ApiClient sends it; "" for accounts made by code or third-party sign-in. */
        public String password = "";
        /** userinfo_get fields as the app sends and reads them (strings). */
        public Map<String, String> profile = new LinkedHashMap<>();
        public String stepTarget;
        public String maxHeart;
        public List<Binding> bindings = new ArrayList<>();
        public List<String> friends = new ArrayList<>();
        /** Emails of users who asked to become this user's friend. */
        public List<String> requests = new ArrayList<>();
        /** Day yyyy-MM-dd -> {Steps, Distance (m), Calorie, Duration (s)}. */
        public Map<String, Map<String, Double>> sport = new TreeMap<>();
    }

    /** A third-party sign-in (Login_type 1 Google, 2 Facebook, 3 Twitter, 4 Instagram) bound to an account. */
    public static class Binding {
        public int type;
        public String token;
        public long id;
        public String time;
    }

    public static class EmailCode {
        public String code;
        public long expires;
    }
}
