/*
 * Class with no properties or members; instances carry no data.
 */
package com.veldavia.mateai.bean.pay

class CheckPausedSubsResult
