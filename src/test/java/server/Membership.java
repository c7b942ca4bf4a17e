package server;

/** Among the tests only: makes a stand-in user an exclusive member, or ends that (the stand-in itself never grants it). */
public final class Membership {
    private Membership() {
    }

    public static void set(String mobile, String permission, String type) {
        Accounts.USERS.values().stream().filter(u -> StandInServer.str(u, "mobile").equals(mobile)).forEach(u -> {
            u.addProperty("permission", permission);
            u.addProperty("type", type);
        });
    }
}
