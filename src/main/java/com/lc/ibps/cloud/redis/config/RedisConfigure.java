/*
 * Builds the Redis template beans the application uses, each bound to the connection factory bean
 * named redisConnectionFactory and keyed by plain strings. Every bean method also stores its
 * template in the matching static field of RedisUtil, so code outside Spring injection can reach
 * it. Each method runs only when no bean of the name it checks exists yet; when one is skipped,
 * this class leaves the matching RedisUtil field unset.
 */
package com.lc.ibps.cloud.redis.config;

import com.lc.ibps.cloud.redis.utils.RedisUtil;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

@Configuration
public class RedisConfigure {
	private Logger logger = LoggerFactory.getLogger(getClass());

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Bean
	@ConditionalOnMissingBean(name = "redisTemplate")
	public RedisTemplate<String, Serializable> redisTemplate(@Qualifier("redisConnectionFactory") RedisConnectionFactory factory) {
		logger.debug("redis template initial.");
		// Only the key serializer is replaced, so values of any Serializable type go through the
		// template's default serializer, which is JDK serialization unless set otherwise.
		RedisTemplate<String, Serializable> redisTemplate = new RedisTemplate<String, Serializable>();
		RedisSerializer stringRedisSerializer = new StringRedisSerializer();

		redisTemplate.setKeySerializer(stringRedisSerializer);
		redisTemplate.setConnectionFactory(factory);

		// Publishes the template for static access; callers of RedisUtil.redisTemplate see null
		// until this bean has been created.
		RedisUtil.redisTemplate = redisTemplate;

		return redisTemplate;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Bean
	@ConditionalOnMissingBean(name = "redisTemplateString")
	public RedisTemplate<String, String> redisTemplateString(@Qualifier("redisConnectionFactory") RedisConnectionFactory factory) {
		logger.debug("string redis template initial.");
		RedisTemplate<String, String> redisTemplateString = new RedisTemplate<>();

		final RedisSerializer<String> stringRedisSerializer = new StringRedisSerializer();

		redisTemplateString.setKeySerializer(stringRedisSerializer);
		// Values as well as keys are stored as plain strings, so a stored "42" reads back as the
		// text 42.
		redisTemplateString.setValueSerializer(stringRedisSerializer);

		redisTemplateString.setConnectionFactory(factory);
		RedisUtil.redisTemplateString = redisTemplateString;

		return redisTemplateString;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Bean
	@ConditionalOnMissingBean(name = "redisTemplateInteger")
	public RedisTemplate<String, Integer> redisTemplateInteger(@Qualifier("redisConnectionFactory") RedisConnectionFactory factory) {
		logger.debug("integer redis template initial.");
		RedisTemplate<String, Integer> redisTemplateInteger = new RedisTemplate<>();
		final RedisSerializer<String> stringRedisSerializer = new StringRedisSerializer();
		// As in redisTemplate, only keys become strings; Integer values go through the default
		// serializer rather than being written as decimal text.
		redisTemplateInteger.setKeySerializer(stringRedisSerializer);

		redisTemplateInteger.setConnectionFactory(factory);
		RedisUtil.redisTemplateInteger = redisTemplateInteger;

		return redisTemplateInteger;
	}

	@Bean
	@ConditionalOnMissingBean(name = "stringRedisTemplate")
	public StringRedisTemplate redisTemplateLong(@Qualifier("redisConnectionFactory") RedisConnectionFactory factory) {
		logger.debug("string redis template initial.");
		// The StringRedisTemplate constructor itself sets string serializers and the factory, so
		// no extra setup is needed here.
		StringRedisTemplate stringRedisTemplate = new StringRedisTemplate(factory);
		RedisUtil.stringRedisTemplate = stringRedisTemplate;
		return stringRedisTemplate;
	}
}
