package com.dradera.zhoujianlong.utils;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * @return a random percentage from 0 to 100, both included
     */
    public static int getRandomPercent() {
        return RANDOM.nextInt(101);
    }
}
