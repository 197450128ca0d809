/*
 * Koin module that builds a new CaptchaFetcher on each injection, resolving its constructor
 * argument through get().
 */
@file:JvmName("AppModule")

package app.di2

import app.nordavio.captcha.CaptchaFetcher
import org.koin.dsl.module

val module = module {
    factory { CaptchaFetcher(get()) }
}
