package com.evsanor.ozlskdj.diary

object HAGZBANMTLClosure2x1 : () -> Unit {
    override fun invoke() {}
}
