/*
 * Stand-in for the app's backend, which cannot be had here: one user's state in the test stub
 * server, kept in memory and found by the token header. Money is kept in fen (cents) so sums stay
 * exact; gold is a plain count of coins.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class User {

    static final int TOTAL_STAMINA = 5;

    final int id;
    final String userNo;
    String token;
    String name;
    String avatar;
    boolean wechat;
    boolean initialized;
    String gameId = "";
    String alipayAccount;
    String alipayName;
    int adOrders;

    long balanceCents;
    long freezingCents;
    long totalIncomeCents;
    int gold;
    int totalGold;
    /** Earnings per day: {fen, gold}. */
    final Map<LocalDate, long[]> earnings = new HashMap<>();

    int stamina = TOTAL_STAMINA;
    /** When the point now regenerating started to regenerate. */
    long regenFrom;
    int questionCursor;
    int servedCount;
    int rightCount;
    int forcedVideos;
    /** The question served last, with its answer and rewards. */
    Round round;

    LocalDate lastSignDay;
    int streak;
    int signGoldToday;
    boolean signDoubled;

    /** The day the counters below belong to. */
    LocalDate day;
    int rightToday;
    int cardsToday;
    int videosToday;
    int gameMinutesToday;
    /** Task id to claim state: 1 claimed, 2 claimed and doubled. Daily tasks are cleared each day. */
    final Map<Integer, Integer> dailyClaims = new HashMap<>();
    final Map<Integer, Integer> onceClaims = new HashMap<>();

    final List<Card> cards = new ArrayList<>();
    int nextCardId = 101;
    /** Start of the card refresh slot the cards were last topped up in. */
    long cardSlot;
    /** The card last opened by card/getRewardInfo. */
    Card opened;

    User(int id, long now) {
        this.id = id;
        this.userNo = "U" + id;
        this.regenFrom = now;
    }

    /** Starts a new day's counters when the date has changed. */
    void roll(LocalDate today) {
        if (!today.equals(day)) {
            day = today;
            rightToday = 0;
            cardsToday = 0;
            videosToday = 0;
            gameMinutesToday = 0;
            dailyClaims.clear();
        }
    }

    void credit(long cents, int coins) {
        balanceCents += cents;
        totalIncomeCents += cents;
        gold += coins;
        totalGold += coins;
        long[] sums = earnings.computeIfAbsent(day, d -> new long[2]);
        sums[0] += cents;
        sums[1] += coins;
    }

    long[] earned(LocalDate date) {
        return earnings.getOrDefault(date, new long[2]);
    }

    /** Adds the points that have regenerated since regenFrom, one per interval. */
    void regenerate(long now, long interval) {
        if (stamina >= TOTAL_STAMINA) {
            regenFrom = now;
            return;
        }
        long gained = (now - regenFrom) / interval;
        if (gained > 0) {
            stamina = (int) Math.min(TOTAL_STAMINA, stamina + gained);
            regenFrom = stamina >= TOTAL_STAMINA ? now : regenFrom + gained * interval;
        }
    }

    long countdown(long now, long interval) {
        return stamina >= TOTAL_STAMINA ? 0 : interval - (now - regenFrom);
    }

    boolean signedToday() {
        return day.equals(lastSignDay);
    }

    /** Days signed in a row that still count: 0 once a day was missed or a 7-day strip ended. */
    int signStreak() {
        if (lastSignDay == null) {
            return 0;
        }
        if (signedToday()) {
            return streak;
        }
        boolean yesterday = lastSignDay.equals(day.minusDays(1));
        return yesterday && streak < 7 ? streak : 0;
    }

    Card card(int cardId) {
        for (Card card : cards) {
            if (card.id == cardId) {
                return card;
            }
        }
        return null;
    }

    /** The question served last and what has been claimed for it. */
    static final class Round {
        final int questionId;
        final boolean showVideo;
        boolean answered;
        boolean right;
        boolean extraBonus;
        boolean videoClaimed;
        long baseCents;

        Round(int questionId, boolean showVideo) {
            this.questionId = questionId;
            this.showVideo = showVideo;
        }
    }

    /**
     * One card of the card list. Type 1 is a scratch card whose outcome is drawn once from its id:
     * a 3x3 grid of symbols with one prize cell; it wins (rewardStatus 1) when the grid shows the
     * winning symbol three times. Types 2 and 3 only link to a game or a page.
     */
    static final class Card {
        static final int SYMBOLS = 3;

        final int id;
        final int type;
        final int cardType;
        final String jumpUrl;
        int rewardType;
        int reward;
        boolean win;
        int winSymbol;
        int prizeType;
        int prizeAmount;
        /** Symbol index per cell, or -1 for the prize cell. */
        final int[] grid = new int[9];
        boolean scratched;
        boolean doubled;

        Card(int id, int type, String jumpUrl) {
            this.id = id;
            this.type = type;
            this.cardType = 1;
            this.jumpUrl = jumpUrl;
        }

        /** A scratch card; cardType 2 asks for a video before scratching. */
        Card(int id, int cardType) {
            this.id = id;
            this.type = 1;
            this.cardType = cardType;
            this.jumpUrl = "";
            Random random = new Random(id * 0x9E3779B97F4A7C15L);
            rewardType = random.nextBoolean() ? 1 : 2;
            reward = rewardType == 1 ? 1 + random.nextInt(2) : 100 * (1 + random.nextInt(3));
            win = random.nextInt(3) != 0;
            winSymbol = random.nextInt(SYMBOLS);
            prizeType = random.nextBoolean() ? 1 : 2;
            prizeAmount = 10 * (1 + random.nextInt(5));
            List<Integer> symbols = new ArrayList<>();
            int winning = win ? 3 : random.nextInt(3);
            for (int i = 0; i < 8; i++) {
                int other = (winSymbol + 1 + random.nextInt(SYMBOLS - 1)) % SYMBOLS;
                symbols.add(i < winning ? winSymbol : other);
            }
            Collections.shuffle(symbols, random);
            symbols.add(random.nextInt(9), -1);
            for (int i = 0; i < 9; i++) {
                grid[i] = symbols.get(i);
            }
        }

        /** What scratching pays: {fen, gold}. A winning card pays its reward plus the prize cell. */
        long[] payout() {
            long[] pay = prize();
            if (win) {
                pay[rewardType == 1 ? 0 : 1] += rewardType == 1 ? reward * 100L : reward;
            }
            return pay;
        }

        /** The prize cell alone: {fen, gold}; prizeAmount is fen for money, coins for gold. */
        long[] prize() {
            return prizeType == 1 ? new long[] {prizeAmount, 0} : new long[] {0, prizeAmount};
        }
    }
}
