/*
 * Keeps the user's chosen country code in MMKV storage and derives from it a display name, a city
 * list, a default city, a flag drawable and a language code. It also gathers lowercase keyword
 * text from Android views, checks app tokens against the app's recorded start time, and offers
 * small coroutine Job helpers. Every country lookup starts from getSelectedCountry, which falls
 * back to "US" when nothing is stored or the read fails. saveSelectedCountry writes the same key,
 * so later lookups follow the new choice. The view-text functions report any Throwable to
 * CrashGuard and return null or false instead of throwing, and they stop early while CrashGuard
 * flags them.
 */
package app.location3

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.WithHint

import app.sdk.AppInfo

import app.crash.CrashGuard

import com.facebook.appevents.codeless.internal.ViewHierarchy

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.CountryBean
import com.tencent.mmkv.MMKV

import java.util.Locale
import java.util.Random
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

object LocationHelper {
    
    /**
     * 获取当前选择的国家代码
     */
    fun getSelectedCountry(): String {
        // The read is wrapped so that a storage failure becomes an empty string instead of an
        // exception. The let below then treats a missing value and an empty value the same way.
        return try {
            MMKV.l().j("key_select_country") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }.let {
            // Example: nothing saved gives "" and then "US"; a saved "JP" is returned as "JP".
            // Saved codes are not checked, so any stored string, such as "SG", comes back
            // unchanged.
            if (it.isEmpty()) {
                // 默认返回美国
                "US"
            } else {
                it
            }
        }
    }
    
    /**
     * 获取国家名称
     */
    fun getSelectedCountryName(context: Context): String {
        // Only six codes have their own name string. Any other stored code, including "SG" (which
        // getCitiesForCountry does list), falls through to the USA name.
        return when (getSelectedCountry()) {
            "US" -> context.getString(R.string.App_USA)
            "CA" -> context.getString(R.string.App_CA)
            "GB" -> context.getString(R.string.App_UK)
            "AU" -> context.getString(R.string.App_AU)
            "JP" -> context.getString(R.string.App_JP)
            "BR" -> context.getString(R.string.App_BR)
            else -> context.getString(R.string.App_USA)
        }
    }
    
    /**
     * 获取默认城市数据
     */
    fun getDefaultCities(): ArrayList<City> {
        // An empty name and state with 0.0 coordinates make the first entry a blank placeholder
        // ahead of the selected country's fixed cities.
        return getCitiesForCountry("", "", 0.0, 0.0)
    }
    
    /**
     * 返回当前所选国家的城市列表，第一项为传入的城市
     */
    fun getCitiesForCountry(cityName: String, stateName: String, longitude: Double, latitude: Double): ArrayList<City> {
        // Each branch builds a new mutable list. Its first element comes from the caller's
        // arguments and the rest are fixed entries for that country. The fixed entries pass
        // latitude before longitude (New York: 40.6943, -73.9249). The first entry does the same,
        // which is the reverse of this function's parameter order. "SG" has its own branch here,
        // and any unknown code gets the US list.
        return when (getSelectedCountry()) {
            "US" -> arrayListOf(
                City("","US",latitude,longitude,cityName,stateName),
                City("","US",40.6943,-73.9249,"New York","New York","New York","New York"),
                City("","US",34.1139,-118.4068,"Los Angeles","California","Los Angeles","California"),
                City("","US",41.8373,-87.6862,"Chicago","Illinois","Chicago","Illinois"),
                City("","US",25.7839,-80.2102,"Miami","Florida","Miami","Florida"),
                City("","US",32.7936,-96.7662,"Dallas","Texas","Dallas","Texas"),
                City("","US",40.0077,-75.1339,"Philadelphia","Pennsylvania","Philadelphia","Pennsylvania"),
                City("","US",29.7863,-95.3889,"Houston","Texas","Houston","Texas"),
                City("","US",33.7627,-84.4224,"Atlanta","Georgia","Atlanta","Georgia"),
                City("","US",38.9047,-77.0163,"Washington","District of Columbia","Washington","District of Columbia"),
                City("","US",42.3188,-71.0846,"Boston","Massachusetts","Boston","Massachusetts"),
                City("","US",33.5722,-112.0891,"Phoenix","Arizona","Phoenix","Arizona"),
                City("","US",47.6211,-122.3244,"Seattle","Washington","Seattle","Washington"),
                City("","US",37.7562,-122.4430,"San Francisco","California","San Francisco","California"),
                City("","US",42.3834,-83.1024,"Detroit","Michigan","Detroit","Michigan"),
                City("","US",32.8312,-117.1225,"San Diego","California","San Diego","California"),
                City("","US",44.9635,-93.2678,"Minneapolis","Minnesota","Minneapolis","Minnesota"),
                City("","US",27.9942,-82.4451,"Tampa","Florida","Tampa","Florida"),
                City("","US",39.7621,-104.8759,"Denver","Colorado","Denver","Colorado"),
                City("","US",40.6501,-73.9496,"Brooklyn","New York","Brooklyn","New York"),
                City("","US",40.7498,-73.7976,"Queens","New York","Queens","New York"),
            )
            "CA" -> arrayListOf(
                City("","CA",latitude,longitude,cityName,stateName),
                City("","CA",43.7417,-79.3733,"Toronto","Ontario","Toronto","Ontario"),
                City("","CA",45.5089,-73.5617,"Montréal","Quebec","Montreal","Quebec"),
                City("","CA",49.2500,-123.1000,"Vancouver","British Columbia","Vancouver","British Columbia"),
                City("","CA",51.0500,-114.0667,"Calgary","Alberta","Calgary","Alberta"),
                City("","CA",53.5344,-113.4903,"Edmonton","Alberta","Edmonton","Alberta"),
                City("","CA",45.4247,-75.6950,"Ottawa","Ontario","Ottawa","Ontario"),
                City("","CA",43.6000,-79.6500,"Mississauga","Ontario","Mississauga","Ontario"),
                City("","CA",49.8844,-97.1464,"Winnipeg","Manitoba","Winnipeg","Manitoba"),
                City("","CA",46.8139,-71.2081,"Quebec City","Quebec","Quebec City","Quebec"),
                City("","CA",43.2567,-79.8692,"Hamilton","Ontario","Hamilton","Ontario"),
                City("","CA",43.6833,-79.7667,"Brampton","Ontario","Brampton","Ontario"),
                City("","CA",49.1900,-122.8489,"Surrey","British Columbia","Surrey","British Columbia"),
                City("","CA",43.4186,-80.4728,"Kitchener","Ontario","Kitchener","Ontario"),
                City("","CA",45.5833,-73.7500,"Laval","Quebec","Laval","Quebec"),
                City("","CA",44.6475,-63.5906,"Halifax","Nova Scotia","Halifax","Nova Scotia"),
                City("","CA",42.9836,-81.2497,"London","Ontario","London","Ontario"),
                City("","CA",48.4283,-123.3647,"Victoria","British Columbia","Victoria","British Columbia"),
                City("","CA",43.8767,-79.2633,"Markham","Ontario","Markham","Ontario"),
                City("","CA",43.1833,-79.2333,"St. Catharines","Ontario","St. Catharines","Ontario"),
                City("","CA",43.0600,-79.1067,"Niagara Falls","Ontario","Niagara Falls","Ontario"),
            )

            "GB" -> arrayListOf(
                City("","GB",latitude,longitude,cityName,stateName),
                City("","GB",51.5072,-0.1275,"London","London, City of","London","London, City of"),
                City("","GB",52.4800,-1.9025,"Birmingham","Birmingham","Birmingham","Birmingham"),
                City("","GB",53.7997,-1.5492,"Leeds","Leeds","Leeds","Leeds"),
                City("","GB",55.8611,-4.2500,"Glasgow","Glasgow City","Glasgow","Glasgow City"),
                City("","GB",51.4500,-2.5833,"Bristol","Bristol, City of","Bristol","Bristol, City of"),
                City("","GB",53.4794,-2.2453,"Manchester","Manchester","Manchester","Manchester"),
                City("","GB",53.3808,-1.4703,"Sheffield","Sheffield","Sheffield","Sheffield"),
                City("","GB",53.4075,-2.9919,"Liverpool","Liverpool","Liverpool","Liverpool"),
                City("","GB",55.9530,-3.1890,"Edinburgh","Edinburgh, City of","Edinburgh","Edinburgh, City of"),
                City("","GB",52.6344,-1.1319,"Leicester","Leicester","Leicester","Leicester"),
                City("","GB",52.4081,-1.5106,"Coventry","Coventry","Coventry","Coventry"),
                City("","GB",51.4817,-3.1792,"Caerdydd","Cardiff","Caerdydd","Cardiff"),
                City("","GB",54.5964,-5.9300,"Belfast","Belfast","Belfast","Belfast"),
                City("","GB",55.0077,-1.6578,"Newcastle","Newcastle upon Tyne","Newcastle","Newcastle upon Tyne"),
                City("","GB",53.8000,-1.7500,"Bradford","Bradford","Bradford","Bradford"),
                City("","GB",52.0594,1.1556,"Ipswich","Suffolk","Ipswich","Suffolk"),
                City("","GB",52.9533,-1.1500,"Nottingham","Nottingham","Nottingham","Nottingham"),
                City("","GB",53.5780,-2.4290,"Bolton","Bolton","Bolton","Bolton"),
                City("","GB",54.9060,-1.3810,"Sunderland","Sunderland","Sunderland","Sunderland"),
                City("","GB",50.9025,-1.4042,"Southampton","Southampton","Southampton","Southampton"),
            )

            "JP" -> arrayListOf(
                City("","JP",latitude,longitude,cityName,stateName),
                City("","JP",35.6839,139.7744,"東京都","東京都","Tokyo","Tokyo"),
                City("","JP",34.7520,135.4582,"大阪市","大阪府","Osaka","Osaka"),
                City("","JP",35.1167,136.9333,"名古屋市","愛知県","Nagoya","Aichi"),
                City("","JP",35.4333,139.6333,"横浜市","神奈川県","Yokohama","Kanagawa"),
                City("","JP",33.6000,130.4167,"福岡市","福岡県","Fukuoka","Fukuoka"),
                City("","JP",43.0621,141.3544,"札幌市","北海道","Sapporo","Hokkaido"),
                City("","JP",35.5167,139.7000,"川崎市","神奈川県","Kawasaki","Kanagawa"),
                City("","JP",34.6913,135.1830,"神戸市","兵庫県","Kobe","Hyogo"),
                City("","JP",35.0117,135.7683,"京都市","京都府","Kyoto","Kyoto"),
                City("","JP",35.8617,139.6453,"さいたま市","埼玉県","Saitama","Saitama"),
                City("","JP",34.4000,132.4500,"広島市","広島県","Hiroshima","Hiroshima"),
                City("","JP",38.2683,140.8694,"仙台市","宮城県","Sendai","Sendai"),
                City("","JP",35.6073,140.1064,"千葉市","千葉県","Chiba","Chiba"),
                City("","JP",35.6464,139.6533,"世田谷区","東京都","Setagaya","Tokyo"),
                City("","JP",33.8833,130.8833,"北九州市","福岡県","Kitakyushu","Fukuoka"),
                City("","JP",34.5667,135.4833,"堺市","大阪府","Sakai","Osaka"),
                City("","JP",37.9161,139.0364,"新潟市","新潟県","Niigata","Niigata"),
                City("","JP",34.7167,137.7333,"浜松市","静岡県","Hamamatsu","Shizuoka"),
                City("","JP",35.7500,139.6167,"練馬区","東京都","Nerima","Tokyo"),
                City("","JP",32.8031,130.7078,"熊本市","熊本県","Kumamoto","Kumamoto"),
            )

            "AU" -> arrayListOf(
                City("","AU",latitude,longitude,cityName,stateName),
                City("","AU",-33.8650,151.2094,"Sydney","New South Wales","Sydney","New South Wales"),
                City("","AU",-37.8136,144.9631,"Melbourne","Victoria","Melbourne","Victoria"),
                City("","AU",-27.4678,153.0281,"Brisbane","Queensland","Brisbane","Queensland"),
                City("","AU",-31.9522,115.8589,"Perth","Western Australia","Perth","Western Australia"),
                City("","AU",-34.9275,138.6000,"Adelaide","South Australia","Adelaide","South Australia"),
                City("","AU",-28.0167,153.4000,"Gold Coast","Queensland","Gold Coast","Queensland"),
                City("","AU",-38.0996,145.2834,"Cranbourne","Victoria","Cranbourne","Victoria"),
                City("","AU",-35.2931,149.1269,"Canberra","Australian Capital Territory","Canberra","Australian Capital Territory"),
                City("","AU",-33.3000,151.2000,"Central Coast","New South Wales","Central Coast","New South Wales"),
                City("","AU",-34.4331,150.8831,"Wollongong","New South Wales","Wollongong","New South Wales"),
                City("","AU",-42.8806,147.3250,"Hobart","Tasmania","Hobart","Tasmania"),
                City("","AU",-38.1500,144.3500,"Geelong","Victoria","Geelong","Victoria"),
                City("","AU",-19.2500,146.8167,"Townsville","Queensland","Townsville","Queensland"),
                City("","AU",-27.6167,152.7667,"Ipswich","Queensland","Ipswich","Queensland"),
                City("","AU",-32.9167,151.7500,"Newcastle","New South Wales","Newcastle","New South Wales"),
                City("","AU",-16.9200,145.7800,"Cairns","Queensland","Cairns","Queensland"),
                City("","AU",-12.4381,130.8411,"Darwin","Northern Territory","Darwin","Northern Territory"),
                City("","AU",-27.5667,151.9500,"Toowoomba","Queensland","Toowoomba","Queensland"),
                City("","AU",-41.4419,147.1450,"Launceston","Tasmania","Launceston","Tasmania"),
                City("","AU",-37.5608,143.8475,"Ballarat","Victoria","Ballarat","Victoria"),
            )

            "BR" -> arrayListOf(
                City("","BR",latitude,longitude,cityName,stateName),
                City("","BR",-23.5504,-46.6339,"São Paulo","São Paulo","Sao Paulo","Sao Paulo"),
                City("","BR",-22.9083,-43.1964,"Rio de Janeiro","Rio de Janeiro","Rio de Janeiro","Rio de Janeiro"),
                City("","BR",-19.9281,-43.9419,"Belo Horizonte","Minas Gerais","Belo Horizonte","Minas Gerais"),
                City("","BR",-15.7939,-47.8828,"Brasília","Distrito Federal","Brasilia","Distrito Federal"),
                City("","BR",-12.9708,-38.5108,"Salvador","Bahia","Salvador","Bahia"),
                City("","BR",-3.7275,-38.5275,"Fortaleza","Ceará","Fortaleza","Ceara"),
                City("","BR",-25.4297,-49.2719,"Curitiba","Paraná","Curitiba","Parana"),
                City("","BR",-3.1000,-60.0167,"Manaus","Amazonas","Manaus","Amazonas"),
                City("","BR",-8.0539,-34.8808,"Recife","Pernambuco","Recife","Pernambuco"),
                City("","BR",-1.4558,-48.5039,"Belém","Pará","Belem","Para"),
                City("","BR",-30.0328,-51.2300,"Porto Alegre","Rio Grande do Sul","Porto Alegre","Rio Grande do Sul"),
                City("","BR",-16.6806,-49.2564,"Goiânia","Goiás","Goiania","Goias"),
                City("","BR",-23.4667,-46.5333,"Guarulhos","São Paulo","Guarulhos","Sao Paulo"),
                City("","BR",3.2167,-51.2167,"Vila Velha","Amapá","Vila Velha","Amapa"),
                City("","BR",-22.9009,-47.0573,"Campinas","São Paulo","Campinas","Sao Paulo"),
                City("","BR",-22.8269,-43.0539,"São Gonçalo","Rio de Janeiro","Sao Goncalo","Rio de Janeiro"),
                City("","BR",-2.5300,-44.3028,"São Luís","Maranhão","Sao Luis","Maranhao"),
                City("","BR",-9.6658,-35.7350,"Maceió","Alagoas","Maceio","Alagoas"),
                City("","BR",-6.9838,-60.2699,"Natal","Amazonas","Natal","Amazonas"),
                City("","BR",-20.4686,-54.6222,"Campo Grande","Mato Grosso do Sul","Campo Grande","Mato Grosso do Sul"),
            )

            "SG" -> arrayListOf(
                City("","SG",latitude,longitude,cityName,stateName),
                City("","SG",1.300,103.800,"Singapore","Central Singapore","Singapore","Central Singapore"),
                City("","SG",1.3778,103.7442,"Keat Hong Village","South West","Keat Hong Village","South West"),
                City("","SG",1.4411,103.7708,"Marsiling","North West","Marsiling","North West"),
                City("","SG",1.3333,103.7500,"Kampong Tebing Terjun","South West","Kampong Tebing Terjun","South West"),
                City("","SG",1.3333,103.9333,"Kampong Chai Chee","South East","Kampong Chai Chee","South East"),
                City("","SG",1.4028,103.8178,"Nee Soon Estate","North West","Nee Soon Estate","North West"),
                City("","SG",1.3803,103.8397,"Ang Mo Kio New Town","North West","Ang Mo Kio New Town","North West"),
                City("","SG",1.3333,103.9000,"Kampong Ladang","South East","Kampong Ladang","South East"),
                City("","SG",1.4375,103.8306,"Kam Wak Hassan","North West","Kam Wak Hassan","North West"),
                City("","SG",1.3069,103.8189,"Tanglin Halt","South West","Tanglin Halt","South West"),
                City("","SG",1.3167,103.9000,"Kampong Ubi","South East","Kampong Ubi","South East"),
                City("","SG",1.3445,103.7068,"Jurong West","South West","Jurong West","South West"),
                City("","SG",1.3897,103.8539,"Yio Chu Kang Estate","Central Singapore","Yio Chu Kang Estate","Central Singapore"),
                City("","SG",1.3278,103.8608,"Saint Michael’s Estate","Central Singapore","Saint Michael’s Estate","Central Singapore"),
                City("","SG",1.2667,103.8333,"Saga","South West","Saga","South West"),
                City("","SG",1.3786,103.9078,"Kampong Teban","North East","Kampong Teban","North East"),
                City("","SG",1.3836,103.7600,"Kampong Bukit Panjang","South West","Kampong Bukit Panjang","South West"),
                City("","SG",1.3808,103.7625,"Bukit Panjang New Town","South West","Bukit Panjang New Town","South West"),
                City("","SG",1.3972,103.8719,"Jalan Kayu","Central Singapore","Jalan Kayu","Central Singapore"),
                City("","SG",1.3911,103.8514,"Yio Chu Kang","Central Singapore","Yio Chu Kang","Central Singapore"),
            )

            else -> arrayListOf(
                City("","US",latitude,longitude,cityName,stateName),
                City("","US",40.6943,-73.9249,"New York","New York","New York","New York"),
                City("","US",34.1139,-118.4068,"Los Angeles","California","Los Angeles","California"),
                City("","US",41.8373,-87.6862,"Chicago","Illinois","Chicago","Illinois"),
                City("","US",25.7839,-80.2102,"Miami","Florida","Miami","Florida"),
                City("","US",32.7936,-96.7662,"Dallas","Texas","Dallas","Texas"),
                City("","US",40.0077,-75.1339,"Philadelphia","Pennsylvania","Philadelphia","Pennsylvania"),
                City("","US",29.7863,-95.3889,"Houston","Texas","Houston","Texas"),
                City("","US",33.7627,-84.4224,"Atlanta","Georgia","Atlanta","Georgia"),
                City("","US",38.9047,-77.0163,"Washington","District of Columbia","Washington","District of Columbia"),
                City("","US",42.3188,-71.0846,"Boston","Massachusetts","Boston","Massachusetts"),
                City("","US",33.5722,-112.0891,"Phoenix","Arizona","Phoenix","Arizona"),
                City("","US",47.6211,-122.3244,"Seattle","Washington","Seattle","Washington"),
                City("","US",37.7562,-122.4430,"San Francisco","California","San Francisco","California"),
                City("","US",42.3834,-83.1024,"Detroit","Michigan","Detroit","Michigan"),
                City("","US",32.8312,-117.1225,"San Diego","California","San Diego","California"),
                City("","US",44.9635,-93.2678,"Minneapolis","Minnesota","Minneapolis","Minnesota"),
                City("","US",27.9942,-82.4451,"Tampa","Florida","Tampa","Florida"),
                City("","US",39.7621,-104.8759,"Denver","Colorado","Denver","Colorado"),
                City("","US",40.6501,-73.9496,"Brooklyn","New York","Brooklyn","New York"),
                City("","US",40.7498,-73.7976,"Queens","New York","Queens","New York"),
            )
        }
    }
    
    /**
     * 获取当前使用的城市
     */
    fun getCurrentCity(): City = cityForCountry(getSelectedCountry())

    /**
     * 根据国家代码获取城市
     */
    fun cityForCountry(country: String): City {
        // The default city is chosen separately from getCitiesForCountry. For "US" it is
        // Washington, while that list starts with the caller's city and then New York. "SG" and
        // unknown codes also get Washington.
        return when (country) {
            "US" -> City("","US",38.91085,-77.01790,"Washington","District of Columbia","Washington","District of Columbia")
            "GB" -> City("","GB",51.50720,-0.12750,"London","London, City of","London","London, City of")
            "JP" -> City("","JP",35.6839,139.7744,"東京","東京都","Tokyo","Tokyo")
            "AU" -> City("","AU",-35.2931,149.1269,"Canberra","Australian Capital Territory","Canberra","Australian Capital Territory")
            "CA" -> City("","CA",45.4247,-75.6950,"Ottawa","Ontario","Ottawa","Ontario")
            "BR" -> City("","BR",-15.7939,-47.8828,"Brasília","Distrito Federal","Brasilia","Distrito Federal")
            else -> City("","US",38.91085,-77.01790,"Washington","District of Columbia","Washington","District of Columbia")
        }
    }
    
    /**
     * 保存选择的国家
     */
    fun saveSelectedCountry(iso: String) {
        // A failure is only printed, so the caller cannot tell whether the write took effect.
        try {
            MMKV.l().q("key_select_country", iso)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 生成随机字符串
     */
    fun generateRandomId(): String {
        // The alphabet has 62 symbols: 26 lowercase letters, 26 uppercase letters and 10 digits.
        val characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val rnd = Random()
        val sb = StringBuilder()
        // Each of the 16 positions is drawn on its own with nextInt(62), which gives 62^16
        // possible IDs. Each call creates a new Random.
        repeat(16) {
            sb.append(characters[rnd.nextInt(characters.length)])
        }
        return sb.toString()
    }
    
    /**
     * 检测APP Token是否有效
     */
    @JvmStatic
    fun isValidAppToken(token: String?): Boolean {
        // Both null and "" return false here, so the safe calls on token below never actually see
        // null.
        if (TextUtils.isEmpty(token)) {
            return false
        }
        // A start time of 0 counts as unset, and the final check then rejects every token.
        val startTime = AppInfo.INSTANCE.startTime
        val prefix = "app,v1,"
        val hasPrefix = token?.startsWith(prefix) ?: false
        // 与 String.split 一致，去掉末尾的空段
        val parts = token?.split(",")?.dropLastWhile { it.isEmpty() }
        // Worked cases with a start time of 12345: "app,v1,12345" splits into three parts and
        // matches. "app,v1,12345," also passes because the trailing empty part is dropped.
        // "app,v1," becomes ["app","v1",""], which drops to two parts and fails. "app,v1,1,2" has
        // four parts and fails. The && chain checks the size before reading parts[2].
        return hasPrefix && parts != null && parts.size == 3 && startTime != 0L && startTime == parts[2].toLong()
    }
    
    /**
     * 获取视图及其子视图中的文本
     */
    fun collectTexts(view: View): List<String>? {
        // While CrashGuard flags this object, the method returns null without touching the view.
        if (CrashGuard.isObjectCrashing(this)) return null
        return try {
            val texts = ArrayList<String>()
            // EditText extends TextView, so this check has to come before the TextView branch.
            // Otherwise text typed by the user would be collected.
            if (view is EditText)
                return texts
            if (view is TextView) {
                val text = view.text.toString()
                // Only texts of length 1 to 99 are kept, lowercased with the default locale. A
                // TextView adds at most one entry.
                if (text.isNotEmpty() && text.length < 100) {
                    texts.add(text.lowercase(Locale.getDefault()))
                }
                return texts
            }
            // Other views are walked depth-first through ViewHierarchy, so texts appear in child
            // order, with each subtree complete before the next sibling.
            val childViews = ViewHierarchy.getChildrenOfView(view)
            for (childView in childViews) {
                // If a nested call returns null, the !! throws. The catch below then makes the
                // whole result null instead of a partial list.
                texts.addAll(collectTexts(childView)!!)
            }
            texts
        } catch (e: Throwable) {
            // Any Throwable is handed to CrashGuard under the same object that the guard at the
            // top of this method checks.
            CrashGuard.handleThrowable(e, this)
            null
        }
    }

// 若父视图提供提示文本，则将其填入 EditorInfo
    fun applyHintText(connection : InputConnection?, editorInfo : EditorInfo, view : View) : InputConnection ?{
        // The connection is returned unchanged on every path; only editorInfo is ever modified.
        var createConn = connection;
        // An existing hint is never overwritten, and nothing happens when there is no connection.
        if (connection == null || editorInfo.hintText != null) {
            return createConn;
        }
        var parent = view.getParent();
        // The walk climbs through View ancestors only and stops at the first non-View parent. The
        // nearest WithHint ancestor supplies the hint.
        while (parent is View) {
            if (parent is WithHint){
                val hint = parent.hint
                // The walk stops at the first WithHint ancestor whatever hint it returns, so
                // ancestors further up are never consulted.
                editorInfo.hintText =hint
                break
            }
            parent = parent.parent;
        }
        return createConn;
    }
    
    /**
     * 获取输入控件上下文的文本
     */
    fun collectOtherViewTexts(view: View): List<String>? {
        // While CrashGuard flags the class, the method returns null before looking at the view.
        if (CrashGuard.isObjectCrashing(LocationHelper::class.java)) return null
        return try {
            val texts = ArrayList<String>()
            // A view with no parent yields an empty list, not null.
            val parentViewGroup = ViewHierarchy.getParentOfView(view)
            if (parentViewGroup != null) {
                val childViews = ViewHierarchy.getChildrenOfView(parentViewGroup)
                for (childView in childViews) {
                    // The identity comparison skips only the input view itself. Siblings go
                    // through collectTexts, so sibling EditTexts add nothing and sibling
                    // containers are searched recursively.
                    if (view === childView) {
                        continue
                    }
                    // A null from collectTexts makes !! throw, and the catch then turns the whole
                    // result into null.
                    texts.addAll(collectTexts(childView)!!)
                }
            }
            texts
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, LocationHelper::class.java)
            null
        }
    }
    
    /**
     * 获取输入控件的关键词
     */
    fun collectViewKeywords(view: View): List<String>? {
        if (CrashGuard.isObjectCrashing(LocationHelper::class.java)) return null
        return try {
            val keywords = ArrayList<String>()
            // The view's own text is always added first, then the tag and content description
            // when they are non-null. All of them pass through the same length filter below.
            keywords.add(ViewHierarchy.getTextOfView(view))
            val tag = view.tag
            if (tag != null) {
                keywords.add(tag.toString())
            }
            val contentDescription = view.contentDescription
            if (contentDescription != null) {
                keywords.add(contentDescription.toString())
            }
            // 获取资源ID
            try {
                // View.NO_ID means no id is assigned, so the resource lookup is skipped.
                if (view.id != View.NO_ID) {
                    val resourceName = view.resources.getResourceName(view.id)
                    // Android resource names have the form package:type/entry. For example,
                    // "com.example:id/search_box" splits into two parts and adds "search_box". A
                    // name with no slash, or with more than one, adds nothing.
                    val result = Regex("/").split(resourceName)
                    if (result.size == 2) {
                        keywords.add(result[1])
                    }
                }
            } catch (e: Resources.NotFoundException) {
            }

            // 过滤掉无效的关键词
            val filteredKeywords = ArrayList<String>()
            for (keyword in keywords) {
                // The bound here includes 100 characters, while collectTexts keeps only texts
                // shorter than 100. Empty strings, such as a view with no text, are dropped. For
                // example, a tag "Zip" becomes "zip".
                if (keyword.isNotEmpty() && keyword.length <= 100) {
                    filteredKeywords.add(keyword.lowercase(Locale.getDefault()))
                }
            }
            
            filteredKeywords
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, LocationHelper::class.java)
            null
        }
    }

    // 检查是否包含关键词
    fun containsAnyKey(indicators: List<String>, keys: List<String>): Boolean {
        // While CrashGuard flags the class, the method returns false at once.
        if (CrashGuard.isObjectCrashing(LocationHelper::class.java)) return false
        return try {
            // Matching is by substring and returns true at the first hit. For example, indicator
            // "enter your zip code" with key "zip" is true. An empty key matches any indicator,
            // and an empty indicator list or key list gives false.
            for (str in indicators) {
                // This per-indicator guard uses the object rather than the class. While it is
                // flagged, every remaining indicator is skipped and the result is false.
                if (CrashGuard.isObjectCrashing(this)) {
                    continue
                }
                try {
                    for (key in keys) {
                        if (str.contains(key)) {
                            return true
                        }
                    }
                } catch (e: Throwable) {
                    // An error while scanning one indicator is reported, and the loop moves on to
                    // the next indicator.
                    CrashGuard.handleThrowable(e, this)
                }
            }
            return false
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, LocationHelper::class.java)
            false
        }
    }
    
    /**
     * 从国家代码获取国旗资源ID
     */
    fun getCountryFlagResId(countryIso: String): Int {
        // "US" has no case of its own, so it gets the default drawable, as do unknown codes.
        return when (countryIso) {
            "CA" -> R.drawable.icon_location_country_ca
            "GB" -> R.drawable.icon_location_country_gb
            "JP" -> R.drawable.icon_location_country_jp
            "AU" -> R.drawable.icon_location_country_au
            "BR" -> R.drawable.icon_location_country_br
            else -> R.drawable.default_location_country
        }
    }
    
    /**
     * 根据语言获取相关国家列表
     */
    fun getCountriesByLanguage(context: Context): Map<String, List<CountryBean>> {
        return context.let {
            // The map keys are the codes returned by getLanguageForCountry, so a country's
            // language leads back to the list that holds it. Each call reads the strings from the
            // context again, so names follow the current locale.
            mapOf(
                "en" to listOf(
                    CountryBean("US", it.getString(R.string.App_USA), getCountryFlagResId("US")),
                    CountryBean("CA", it.getString(R.string.App_CA), getCountryFlagResId("CA")),
                    CountryBean("GB", it.getString(R.string.App_UK), getCountryFlagResId("GB")),
                    CountryBean("AU", it.getString(R.string.App_AU), getCountryFlagResId("AU"))
                ),
                "jp" to listOf(
                    CountryBean("JP", it.getString(R.string.App_JP), getCountryFlagResId("JP"))
                ),
                "pt_br" to listOf(
                    CountryBean("BR", it.getString(R.string.App_BR), getCountryFlagResId("BR"))
                )
            )
        }
    }
    
    /**
     * 从国家代码获取默认语言
     */
    fun getLanguageForCountry(countryIso: String?): String {
        // null and unknown codes default to "en".
        return when (countryIso) {
            "US", "CA", "GB", "AU" -> "en"
            "JP" -> "jp"
            "BR" -> "pt_br"
            else -> "en"
        }
    }
    
    /**
     * 获取语言显示名称
     */
    fun getLanguageName(context: Context, language: String): String {
        // For the three known codes this is the reverse of toLanguageCode; any other code shows
        // the English name.
        return when (language) {
            "en" -> context.getString(R.string.language_english)
            "jp" -> context.getString(R.string.language_japanese)
            "pt_br" -> context.getString(R.string.language_portuguese_br)
            else -> context.getString(R.string.language_english)
        }
    }
    
    /**
     * 根据语言显示名称获取语言代码
     */
    fun toLanguageCode(context: Context, language: String): String {
        // These branch conditions are computed at run time from localized names and compared with
        // equals. Any display name other than the Japanese or Brazilian Portuguese one, including
        // the English name, gives "en". Round trip: getLanguageName(ctx, "jp") passed to
        // toLanguageCode gives back "jp".
        return when (language) {
            context.getString(R.string.language_japanese) -> "jp"
            context.getString(R.string.language_portuguese_br) -> "pt_br"
            else -> "en"
        }
    }

    /**
     * 创建可以取消的空任务
     *
     * @return [CompletableJob]
     */
    public fun createEmptyJob(): CompletableJob {
        // With no parent, the job is not tied to any other job's lifecycle; it stays active until
        // it is completed or cancelled.
        return Job(null)
    }

    /**
     * 取消上下文中的任务（若存在）
     *
     * @param cause [CancellationException]
     */
    public fun CoroutineContext.cancelJob(cause: CancellationException?) {
        // A context without a Job is left untouched. A null cause lets the coroutine library
        // supply its default cancellation exception.
        this[Job]?.cancel(cause)
    }

    /**
     * 检查当前任务是否仍处于活动状态，否则抛出 [Job.getCancellationException] 返回的异常
     *
     * @receiver [Job]
     */
    @OptIn(InternalCoroutinesApi::class)
    public fun Job.ensureJobActive() {
        // A completed job and a cancelled job are both inactive, so either state throws here. The
        // exception comes from the internal getCancellationException API, which is why the opt-in
        // is needed.
        if (!isActive) {
            throw getCancellationException()
        }
    }

    /**
     * 检查上下文中的任务（若存在）是否仍处于活动状态，否则抛出 [Job.getCancellationException] 返回的异常
     *
     * @receiver [CoroutineContext]
     */
    public fun CoroutineContext.ensureJobActive() {
        // This does nothing when the context carries no Job, so code running without one never
        // throws here.
        this[Job]?.ensureJobActive()
    }
}
