/*
 * Checks that each RedisUtil template stores a value and returns it, and that RedisConfigure
 * yields to beans already registered under its four template names. The round-trip tests all use
 * whatever Redis the test context points at, and only the serializable test deletes its key
 * afterwards.
 */
package com.lc.ibps.cloud.redis.config;

import static org.assertj.core.api.Assertions.assertThat;

import com.lc.ibps.cloud.redis.utils.RedisUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * The round-trip tests run in a Spring Boot application context, while the back-off test builds
 * its own separate context.
 */
@SpringBootTest
class RedisConfigureTest {

	@Test
	void redisTemplateKeepsSerializableValueUnderPlainKey() {
		ArrayList<Object> value = new ArrayList<>(List.of("text", 1));
		// A mixed list of a String and an Integer is written as one value and must read back equal
		// element by element.
		RedisUtil.redisTemplate.opsForValue().set("test:serializable", value);
		assertThat(RedisUtil.redisTemplate.opsForValue().get("test:serializable")).isEqualTo(value);
		// The delete returns true only if the key existed, so this also confirms the write went to
		// the plain key "test:serializable".
		assertThat(RedisUtil.stringRedisTemplate.delete("test:serializable")).isTrue();
	}

	@Test
	void redisTemplateStringStoresPlainText() {
		RedisUtil.redisTemplateString.opsForValue().set("test:string", "plain text");
		// The write and the read go through different templates, so the test passes only if both
		// treat the stored value as the same plain text.
		assertThat(RedisUtil.stringRedisTemplate.opsForValue().get("test:string")).isEqualTo("plain text");
	}

	@Test
	void redisTemplateIntegerReadsBackInteger() {
		RedisUtil.redisTemplateInteger.opsForValue().set("test:integer", 42);
		// The value must come back as an Integer equal to 42, not as its text form.
		assertThat(RedisUtil.redisTemplateInteger.opsForValue().get("test:integer")).isEqualTo(42);
	}

	@Test
	void stringRedisTemplateReadsBackString() {
		RedisUtil.stringRedisTemplate.opsForValue().set("test:text", "text");
		assertThat(RedisUtil.stringRedisTemplate.opsForValue().get("test:text")).isEqualTo("text");
	}

	@Test
	void backsOffFromBeansOfTheSameNames() {
		LettuceConnectionFactory factory = new LettuceConnectionFactory();
		// StringRedisTemplate beans are registered under the four names first, so if
		// RedisConfigure backs off, the context holds RedisTemplate beans under exactly these four
		// keys.
		new ApplicationContextRunner()
				.withBean("redisTemplate", StringRedisTemplate.class, factory)
				.withBean("redisTemplateString", StringRedisTemplate.class, factory)
				.withBean("redisTemplateInteger", StringRedisTemplate.class, factory)
				.withBean("stringRedisTemplate", StringRedisTemplate.class, factory)
				.withUserConfiguration(RedisConfigure.class)
				.run(context -> assertThat(context).getBeans(RedisTemplate.class).containsOnlyKeys(
						"redisTemplate", "redisTemplateString", "redisTemplateInteger", "stringRedisTemplate"));
	}
}
