package app.prefs

import com.google.gson.reflect.TypeToken

/**
 * 单一存储String类型的Holder类
 */
class StringValueHolder : TypeToken<String>()
