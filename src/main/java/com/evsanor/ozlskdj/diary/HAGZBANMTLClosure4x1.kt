package com.evsanor.ozlskdj.diary

object HAGZBANMTLClosure4x1 : () -> Unit {
    override fun invoke() {}
}
