package lorridor

import org.koin.core.module.Module
import org.koin.dsl.module

// Koin module of the hotel detail feature
public val getSelbeVanModule: Module = module(moduleDeclaration = Module::defineModule)
