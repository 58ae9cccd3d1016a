/*
 * Static holders for the Redis templates; RedisConfigure's bean methods fill each field, which
 * stays null until its bean is created.
 */
package com.lc.ibps.cloud.redis.utils;

import java.io.Serializable;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;

public class RedisUtil {
    public static RedisTemplate<String, Serializable> redisTemplate;

	public static RedisTemplate<String, String> redisTemplateString;

	public static RedisTemplate<String, Integer> redisTemplateInteger;

    public static StringRedisTemplate stringRedisTemplate;

}
