package app.prefs

import app.values.BaseValueHolder

/**
 * 单一存储String类型的Holder类
 */
class StringValueHolder : BaseValueHolder<String>()
