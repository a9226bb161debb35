/*
 * Builds the Koin login module from the ModulesLoginModuleClosure declaration block.
 */
package com.melletra.mobile.login.di

import org.koin.core.module.Module
import org.koin.dsl.module

val loginModule: Module = module(moduleDeclaration = ModulesLoginModuleClosure)
