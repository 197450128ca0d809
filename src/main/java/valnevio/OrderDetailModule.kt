package valnevio

import org.koin.core.module.Module
import org.koin.dsl.module

// Koin module of the trip order detail feature
public val getOrderDetailModule: Module = module(moduleDeclaration = Module::defineModule)
