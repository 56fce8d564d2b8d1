/*
 * Wraps a list of VipPackage entries, empty by default.
 */
package com.veldavia.mateai.bean.pay

data class VipPackageResult(
    val list: List<VipPackage> = emptyList()
)
