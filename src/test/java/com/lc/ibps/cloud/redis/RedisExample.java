/*
 * Starts the Spring application, then stores three values under the given key with the suffixes
 * ":text", ":number" and ":list". Each value is printed as read back through the static templates
 * on RedisUtil, and the context is closed afterwards.
 */
package com.lc.ibps.cloud.redis;

import com.lc.ibps.cloud.redis.utils.RedisUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Example application: takes KEY TEXT NUMBER, writes each value through RedisUtil and prints what is read back.
 */
@SpringBootApplication
public class RedisExample {
	public static void main(String[] args) {
		// The context is started before any RedisUtil template is used; with fewer than three
		// arguments the next lines throw ArrayIndexOutOfBoundsException.
		ConfigurableApplicationContext context = SpringApplication.run(RedisExample.class, args);
		String key = args[0];
		// A non-numeric third argument such as "abc" makes Integer.valueOf throw
		// NumberFormatException before anything is written.
		Integer number = Integer.valueOf(args[2]);

		RedisUtil.redisTemplateString.opsForValue().set(key + ":text", args[1]);
		System.out.println("text: " + RedisUtil.stringRedisTemplate.opsForValue().get(key + ":text"));

		RedisUtil.redisTemplateInteger.opsForValue().set(key + ":number", number);
		System.out.println("number: " + RedisUtil.redisTemplateInteger.opsForValue().get(key + ":number"));

		// For the arguments "k hello 5", the list [hello, 5] is stored under "k:list".
		RedisUtil.redisTemplate.opsForValue().set(key + ":list", new ArrayList<Object>(List.of(args[1], number)));
		System.out.println("list: " + RedisUtil.redisTemplate.opsForValue().get(key + ":list"));

		context.close();
	}
}
