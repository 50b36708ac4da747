// Stand-in for the app's own backend (the /api/v3 REST server, its tus upload endpoint and the
// /external pages), for tests and the start command; the real server cannot be had here. Written
// from the app's Retrofit interfaces and JSON models: a JDK HTTP server on 127.0.0.1 (port 0) over
// an in-memory store seeded from seed.json next to this file. What a request stores, later
// requests read back. Store keys starting with "_" (passwords, references) are never sent.
package de.elridor.backend

import com.google.gson.*
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.*
import java.util.*
import java.util.concurrent.Executors

private typealias J = JsonObject

private fun J?.v(k: String) = this?.get(k)?.takeUnless { it.isJsonNull }
private fun J?.l(k: String) = v(k)?.asLong ?: 0L
private fun J?.s(k: String) = v(k)?.asString
private fun J?.t(k: String) = v(k)?.asBoolean ?: false
private fun J?.o(k: String) = v(k)?.asJsonObject
private fun J?.ids(k: String) = v(k)?.asJsonArray?.map { if (it.isJsonObject) it.asJsonObject.l("id") else it.asLong }.orEmpty()
private fun J?.strs(k: String) = v(k)?.asJsonArray?.map { it.asString }.orEmpty()
private fun J.pub(): J = J().also { r -> entrySet().filter { !it.key.startsWith("_") }.forEach { (k, e) -> r.add(k, if (e.isJsonObject) e.asJsonObject.pub() else e.deepCopy()) } }
private fun now() = Instant.now().toString()
private fun monday(d: LocalDate) = d.with(DayOfWeek.MONDAY)
private fun date(s: String?, dflt: LocalDate) = s?.let { LocalDate.parse(it.take(10)) } ?: dflt

class BackendStandIn @JvmOverloads constructor(private val seed: String = readSeed()) {
    /** An error answer: HTTP status plus the app's error code, {"error":{"errors":[{"code"}]}}. */
    class Fail(val status: Int, val code: Int, msg: String) : RuntimeException(msg)
    class Answer(val status: Int, val body: ByteArray? = null, val type: String? = null, val headers: Map<String, String> = emptyMap())
    private class Route(val method: String, val path: Regex, val open: Boolean, val permission: String?, val h: Req.() -> Any?)

    inner class Req(val ex: HttpExchange, val m: MatchResult, val raw: ByteArray) {
        lateinit var user: J
        val q = HashMap<String, MutableList<String>>()
        val b: J by lazy { if (raw.isEmpty()) J() else JsonParser.parseString(String(raw)).let { if (it.isJsonObject) it.asJsonObject else J() } }
        val me get() = user.l("id")
        fun id(g: Int = 1) = m.groupValues[g].toLong()
        fun q(k: String) = q[k]?.firstOrNull()
        fun ql(k: String) = q(k)?.takeIf { it.isNotEmpty() && it != "null" }?.toLong()
        fun qs(k: String) = q[k].orEmpty().flatMap { it.split(",") }.filter { it.isNotEmpty() }
        fun h(k: String): String? = ex.requestHeaders.getFirst(k)
    }

    private val gson = Gson()
    private val random = SecureRandom()
    private val routes = ArrayList<Route>()
    private val db = LinkedHashMap<String, MutableList<J>>()
    private var cfg = J()
    private val access = HashMap<String, J>()
    private val refresh = HashMap<String, J>()
    private val bytes = HashMap<String, ByteArrayOutputStream>()
    private val failures = HashMap<String, Int>()
    private var seq = 1000L
    private var tokenLifetime = Duration.ofHours(1)
    private var server: HttpServer? = null
    private var base = "http://127.0.0.1"

    /** Starts on a free loopback port and returns the base URL, e.g. http://127.0.0.1:41234. */
    @Synchronized fun start(): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        base = "http://127.0.0.1:" + s.address.port
        load()
        s.createContext("/") { serve(it) }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        s.start()
        server = s
        return base
    }

    @Synchronized fun stop() { server?.stop(0); server = null }

    fun baseUrl() = base

    /** The token the last forgot-password request for this user would have e-mailed, if any. */
    @Synchronized fun passwordResetToken(username: String) = all("users").firstOrNull { it.s("username") == username }.o("_reset").s("token")

    /** Each video call's receiver and the actions reported for it, in order: "receiverUserId: TYPE, TYPE". */
    @Synchronized fun videoCalls() = all("calls").map { c -> "${c.l("receiverUserId")}: " + c["actions"].asJsonArray.joinToString { it.asJsonObject.s("type")!! } }

    /** Another user's device places a call: the server makes the room and pushes it to the receiver. */
    @Synchronized fun placeCall(callerId: Long, receiverId: Long) { call(get("users", callerId), receiverId) }

    /** The data of the push messages sent to a user, oldest first. */
    @Synchronized fun pushesTo(userId: Long) = where("pushes") { it.l("_user") == userId }.map { p -> p.pub().entrySet().associate { it.key to it.value.asString } }

    /** The analytics records that arrived at the Firehose endpoint, oldest first. */
    @Synchronized fun firehoseRecords() = all("firehose").map { it.s("data")!! }

    /** How long access tokens live (default one hour). */
    @Synchronized fun setAccessTokenLifetime(d: Duration) { tokenLifetime = d }

    /** Lets every issued access token run out: the next call gets 401 and the app refreshes. */
    @Synchronized fun expireAccessTokens() = access.values.forEach { it.addProperty("expires", 0) }

    companion object {
        fun readSeed(): String = BackendStandIn::class.java.getResourceAsStream("seed.json")?.use { String(it.readBytes()) }
            ?: File("stubs/de/elridor/backend/seed.json").readText()

        /** Runs the server until killed and prints its URL: the start command's backend. */
        @JvmStatic fun main(args: Array<String>) { println(BackendStandIn().start()); Thread.currentThread().join() }

        private val STRONG = Regex("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9]).{8,}$")
        private const val API = "/api/v3"
    }

    private fun load() {
        db.clear()
        val s = JsonParser.parseString(seed.replace("{base}", base)).asJsonObject
        for ((k, e) in s.entrySet()) { cfg.add(k, e); if (e.isJsonArray && e.asJsonArray.all { it.isJsonObject }) db[k] = e.asJsonArray.map { it.asJsonObject }.toMutableList() }
        // A user who accepted the registration documents holds them, as after accepting them here;
        // one who has not yet (acceptedOn null) holds none.
        for (u in all("users")) u.o("registrationDocuments")?.takeIf { !it.has("termsOfUse") && it.v("acceptedOn") != null }?.let { d ->
            for ((k, doc) in documents().entrySet()) d.add(k, o("document" to doc, "isAccepted" to true)) }
        for (m in all("media")) bytes[m.s("externalId")!!] = ByteArrayOutputStream().apply {
            writeBytes(m.s("_base64")?.let { Base64.getDecoder().decode(it) } ?: m.s("_text")?.toByteArray() ?: ByteArray(0))
        }
    }

    // --- store

    private fun all(col: String) = db.getOrPut(col) { ArrayList() }
    private fun where(col: String, p: (J) -> Boolean) = all(col).filter(p)
    private fun find(col: String, id: Long?) = id?.let { all(col).firstOrNull { o -> o.l("id") == it } }
    private fun get(col: String, id: Long) = find(col, id) ?: throw Fail(404, -1, "$col $id not found")
    private fun add(col: String, o: J) = o.also { it.addProperty("id", ++seq); all(col).add(it) }
    private fun remove(col: String, id: Long) = all(col).removeIf { it.l("id") == id }
    private fun arr(c: Iterable<Any?>) = JsonArray().also { a -> c.forEach { a.add(it as? JsonElement ?: gson.toJsonTree(it)) } }
    private fun o(vararg kv: Pair<String, Any?>) = J().also { r -> kv.forEach { (k, v) -> r.add(k, v as? JsonElement ?: gson.toJsonTree(v)) } }
    private fun token() = ByteArray(24).also { random.nextBytes(it) }.let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }
    private fun bad(code: Int, msg: String) = Fail(400, code, msg)
    private fun forbidden(msg: String = "Forbidden") = Fail(403, -300, msg)
    private fun page(items: List<J>, r: Req, key: String = "pagination"): J {
        val size = (r.ql("size") ?: 20).coerceIn(1, Int.MAX_VALUE.toLong()).toInt()
        val p = (r.ql("page") ?: 1).coerceAtLeast(1).toInt()
        val from = minOf(items.size.toLong(), (p - 1L) * size).toInt()
        val to = minOf(items.size.toLong(), from.toLong() + size).toInt()
        return o("items" to arr(items.subList(from, to)), key to o("currentPage" to p, "itemsPerPage" to size, "totalItems" to items.size, "totalPages" to ((items.size + size - 1L) / size)))
    }

    // --- views

    private fun company(u: J) = get("companies", u.l("companyId")).pub()
    private fun can(u: J, p: String) = u.strs("_permissions").let { if ("RELATIVE" in it) cfg.strs("relativePermissions") else it }.let { "ALL" in it || p in it }
    private fun permissions(u: J) = arr(app.feature.Permission.entries.map { it.name }.mapIndexedNotNull { i, n ->
        if (can(u, n)) o("id" to i + 1, "name" to n, "module" to n.replace(Regex("_(READ|CREATE|UPDATE|DELETE|SAVE|REINVITE|CHANGE_STATUS)$"), "")) else null })
    private fun treePath(n: J): String = (find("nodes", n.l("parentId"))?.let { treePath(it) + "." } ?: "") + n.l("id")

    /** NodeHierarchyJson, also read as NodeJsonResponse. */
    private fun node(n: J, children: Boolean): J = n.pub().apply {
        val path = treePath(n)
        addProperty("nodeId", n.l("id")); add("nodeName", n["name"]); add("nodeType", n["type"]); addProperty("parentId", n.l("parentId"))
        addProperty("treePath", path); addProperty("level", path.split(".").size - 1)
        addProperty("isAccessible", true); addProperty("isCompany", n.t("isCompany")); addProperty("isFacility", n.t("isFacility"))
        if (children) add("children", arr(where("nodes") { it.l("parentId") == n.l("id") }.map { node(it, true) }))
    }
    private fun nodes(ids: List<Long>) = arr(ids.mapNotNull { find("nodes", it) }.map { node(it, false) })
    private fun under(nodeId: Long?, nodeIds: List<Long>) = nodeId == null || nodeIds.any { n -> generateSequence(find("nodes", n)) { find("nodes", it.l("parentId")) }.any { it.l("id") == nodeId } }

    /** StoryUserJson, also read as PostReactionUser, FeedbackCommentUser and IntegrationComplaintUser. */
    private fun brief(u: J?) = u?.let {
        o("id" to u.l("id"), "firstName" to u.s("firstName"), "lastName" to u.s("lastName"), "email" to (u.s("email") ?: ""), "isDeleted" to u.t("isDeleted"),
            "type" to (u.s("type") ?: "RESIDENT"), "profileImage" to u.o("profileImage"))
    }

    /** The residents a user stands for: linked ones for relatives, their own for residents, all for staff. */
    private fun residentsOf(u: J) = when (u.s("type")) {
        "RELATIVE" -> u.ids("_residents").mapNotNull { find("residents", it) }
        "RESIDENT" -> listOfNotNull(find("residents", u.l("_residentId")))
        else -> all("residents")
    }
    private fun link(rel: J?, residentId: Long) = rel?.v("_residents")?.asJsonArray?.map { it.asJsonObject }?.firstOrNull { it.l("id") == residentId }
    private fun relativesOf(residentId: Long) = where("users") { it.s("type") == "RELATIVE" && link(it, residentId) != null }

    /** RelationshipProfileJson. */
    private fun relationship(p: J, lnk: J?) = o("id" to p.l("id"), "firstName" to p.s("firstName"), "lastName" to p.s("lastName"), "birthdate" to p.s("birthdate"),
        "isDeleted" to p.t("isDeleted"), "profileImage" to p.o("profileImage"), "relationship" to lnk?.s("relationship"), "isLegalGuardian" to lnk.t("isLegalGuardian"))
    private fun thisMonth(x: J) = x.s("createdOn")?.startsWith(YearMonth.now(ZoneOffset.UTC).toString()) == true

    /** ResidentProfileJson. */
    private fun resident(res: J, viewer: J?): J = res.pub().apply {
        val id = res.l("id")
        add("nodes", nodes(res.ids("nodeIds")))
        add("relatives", arr(relativesOf(id).map { relationship(it, link(it, id)) }))
        link(viewer, id)?.let { add("relationship", it["relationship"]); addProperty("isLegalGuardian", it.t("isLegalGuardian")) }
        val st = where("stories") { id in it.ids("_tagged") }
        add("counts", o("relative" to o("total" to relativesOf(id).size), "story" to o("total" to st.size, "inTheCurrentMonth" to st.count(::thisMonth), "unseenRelativeStories" to 0)))
    }
    private fun counts(u: J): J {
        val st = where("stories") { it.l("_by") == u.l("id") }
        val custom = u.ids("nodeIds").count { find("nodes", it).s("type") == "CUSTOM" }
        val month = st.count(::thisMonth)
        return o("nodes" to o("custom" to custom, "organization" to u.ids("nodeIds").size - custom), "stories" to st.size, "storiesInTheCurrentMonth" to month,
            "story" to o("total" to st.size, "inTheCurrentMonth" to month))
    }

    /** UserProfileJson; EmployeeProfileJson and VoCaregiverListItem read the same shape. */
    private fun profile(u: J): J = u.pub().apply {
        add("nodes", nodes(u.ids("nodeIds")))
        add("counts", counts(u))
        if (u.s("type") != "EMPLOYEE") add("residents", arr(residentsOf(u).map { resident(it, u) }))
        if (!has("isCallable")) addProperty("isCallable", true)
    }

    /** RelativeProfileJson. */
    private fun relativeView(u: J) = profile(u).apply { add("residents", arr(residentsOf(u).map { relationship(it, link(u, it.l("id"))) })) }
    private fun media(ext: String) = all("media").firstOrNull { it.s("externalId") == ext } ?: throw bad(2101, "unknown media $ext")
    /** A medium's file; its type is the medium's kind, as the app reads it: IMAGE, VIDEO, AUDIO or APPLICATION. */
    private fun mediaItem(m: J) = m.pub().apply {
        val ext = m.s("externalId")!!
        val kind = m.s("contentType").orEmpty().substringBefore('/').uppercase()
        addProperty("type", if (kind in listOf("IMAGE", "VIDEO", "AUDIO")) kind else "APPLICATION"); addProperty("url", "$base/media/files/$ext"); addProperty("bytesUploaded", bytes[ext]?.size() ?: 0)
        if (!has("metadata")) add("metadata", J())
    }

    /** StoryMediaJson, also read as IntegrationComplaintMediaResponse. */
    private fun mediaJson(m: J) = o("previews" to arr(listOf(mediaItem(m))), "full" to mediaItem(m))
    private fun mediaList(x: J) = arr(x.strs("_media").map { mediaJson(media(it)) })
    private fun commentCounts(on: String): J {
        val c = where("comments") { it.s("_on") == on }
        val emp = c.count { find("users", it.l("_by")).s("type") == "EMPLOYEE" }
        return o("total" to c.size, "createdByEmployees" to emp, "createdByRelatives" to c.size - emp)
    }

    /** StoryItemJson. */
    private fun story(st: J, viewer: J) = st.pub().apply {
        val id = st.l("id")
        o("content")!!.add("media", mediaList(st))
        addProperty("inProgress", st.strs("_media").any { !media(it).t("isComplete") })
        add("taggedResidents", arr(st.ids("_tagged").mapNotNull { find("residents", it) }.map { brief(it) }))
        add("createdBy", brief(find("users", st.l("_by"))))
        val re = where("reactions") { it.l("storyId") == id }
        add("counts", o("comment" to commentCounts("stories:$id"), "reactions" to o("hearts" to o("createdByMe" to re.count { it.l("_by") == viewer.l("id") }, "total" to re.size), "total" to re.size)))
    }
    private fun sees(u: J, st: J): Boolean {
        val own = st.l("_by") == u.l("id")
        if (!own && st.s("status") != "ACCEPTED" && !can(u, "STORIES_CHANGE_STATUS")) return false
        if (u.s("type") == "EMPLOYEE" || own) return true
        val mine = residentsOf(u).map { it.l("id") }
        return st.s("type") == "EXTERNAL" && st.ids("_tagged").any { it in mine }
    }

    /** CommentJson, also read as FeedbackComment. */
    private fun comment(c: J, viewer: J) = c.pub().apply {
        val by = find("users", c.l("_by")); val res = find("residents", c.l("residentId"))
        add("author", brief(by)?.apply {
            addProperty("relationship", res?.let { link(by, it.l("id")) }?.s("relationship") ?: if (by.s("type") == "EMPLOYEE") "EMPLOYEE" else "RELATIVE")
        })
        res?.let { add("resident", resident(it, null)) }
        addProperty("isDeletable", c.l("_by") == viewer.l("id") || listOf("STORY_COMMENTS_DELETE", "LAUNDRY_COMPLAINT_COMMENTS_DELETE").any { can(viewer, it) })
    }
    private fun integration(id: Long) = get("integrations", id)
    private fun withBy(x: J) = x.pub().apply { add("createdBy", brief(find("users", x.l("_by")))) }
    private fun integrations(u: J, kind: String?): List<J> {
        val c = company(u); val provider = c.s("type") == "SERVICE_PROVIDER"
        return all("integrations").map { it.pub() }.filter {
            val sp = it.o("serviceProvider")
            (kind == null || sp.s("serviceImplementationType") == kind) && (!provider || sp.o("company").l("id") == c.l("id"))
        }
    }

    /** IntegrationComplaintResponse (col "complaints") or GenericServiceActionResponse (col "actions"). */
    private fun service(x: J, col: String) = x.pub().apply {
        val i = integration(x.l("_integration"))
        add("serviceProviderIntegration", o("id" to i.l("id"), "nodeId" to i.o("node").l("id")))
        add("media", mediaList(x))
        add("createdBy", brief(find("users", x.l("_by"))))
        add("counts", o("comments" to commentCounts("$col:" + x.l("id"))))
        if (col == "complaints") {
            add("laundryTypes", arr(x.ids("_types").map { get("laundryTypes", it).pub() }))
            add("complaintReasons", arr(x.ids("_reasons").map { get("complaintReasons", it).pub() }))
        } else add("resident", find("residents", x.l("_resident"))?.let { resident(it, null) })
    }

    /** Timeline events go to every other user of the actor's company. */
    private fun event(actor: J, type: String, data: J) {
        data.add("createdBy", brief(actor))
        for (u in where("users") { it.l("companyId") == actor.l("companyId") && it.l("id") != actor.l("id") })
            add("events", o("eventType" to type, "createdOn" to now(), "userId" to u.l("id"), "data" to data.deepCopy()))
    }

    // --- auth

    private fun issue(u: J, sid: String): J {
        val at = token(); val rt = token()
        access[at] = o("user" to u.l("id"), "sid" to sid, "expires" to Instant.now().plus(tokenLifetime).toEpochMilli())
        refresh[rt] = o("user" to u.l("id"), "sid" to sid)
        return o("accessToken" to at, "refreshToken" to rt, "tokenType" to "Bearer")
    }
    private fun login(r: Req): J {
        val name = r.b.s("username")?.trim().orEmpty()
        val u = all("users").firstOrNull { name.equals(it.s("username"), true) || name.equals(it.s("email"), true) }
        if (u?.s("_password") == null) throw Fail(401, -200, "Bad credentials")
        val key = u.s("username")!!
        if ((failures[key] ?: 0) >= 5) throw bad(2010, "Account locked after repeated failed log-ins")
        if (u.s("_password") != r.b.s("password")) { failures.merge(key, 1) { a, c -> a + c }; throw Fail(401, -200, "Bad credentials") }
        failures.remove(key)
        if (u.t("_blocked") || u.t("isDeleted")) throw forbidden("Account deactivated")
        r.b.o("mobileNotification")?.let { registerToken(u, it) }
        val type = u.s("type")
        return o("company" to company(u), "type" to type, "permissions" to permissions(u), "resetPasswordOnLogin" to u.t("resetPasswordOnLogin"),
            (if (type == "RELATIVE") "relative" else "employee") to profile(u), "jwt" to issue(u, token()))
    }
    /** A device's push token (RegisterDeviceTokenRequest), sent at log-in or on its own. */
    private fun registerToken(u: J, b: J) {
        all("pushTokens").removeIf { it.s("token") == b.s("token") }
        add("pushTokens", o("token" to b.s("token"), "languageId" to b.l("languageId"), "platform" to b.s("platform"), "isEnabled" to true, "_user" to u.l("id")))
    }
    private fun checkPassword(pw: String?) { if (pw == null || !STRONG.matches(pw)) throw bad(2000, "Password not complex enough") }
    private fun userByToken(token: String?, key: String) = all("users").firstOrNull { token != null && it.o(key).s("token") == token }

    // --- kitchen

    /** The meal template joined with item counts; the day picks each item's name of that weekday. */
    private fun meals(day: LocalDate?, counts: J?) = cfg["mealTemplate"].deepCopy().asJsonArray.onEach { m ->
        m.asJsonObject.addProperty("isDeleted", false)
        m.asJsonObject["categories"].asJsonArray.forEach { c ->
            c.asJsonObject.addProperty("isDeleted", false)
            c.asJsonObject["items"].asJsonArray.forEach {
                val i = it.asJsonObject
                i.remove("names")?.asJsonArray?.let { n -> i.add("name", n[((day?.dayOfWeek?.value ?: 1) - 1) % n.size()]) }
                i.addProperty("isDeleted", false); i.addProperty("count", counts.l(i.s("id")!!))
            }
        }
    }
    private fun flatten(b: J) = J().also { c ->
        b["meals"].asJsonArray.flatMap { it.asJsonObject["categories"].asJsonArray }.flatMap { it.asJsonObject["items"].asJsonArray }
            .forEach { c.addProperty(it.asJsonObject.s("id"), it.asJsonObject.l("count")) }
    }
    /** The kitchen's order of one week, for all residents of the kitchen's node. */
    private fun weekly(kitchen: Long, from: LocalDate) =
        all("weeklyOrders").firstOrNull { it.l("_kitchen") == kitchen && it.s("activeFrom") == from.toString() }
            ?: add("weeklyOrders", o("_kitchen" to kitchen, "activeFrom" to from.toString(), "activeTo" to from.plusDays(6).toString(), "specialRequest" to ""))

    /** The residents a user orders for at a kitchen: those under its integration's node, not excluded. */
    private fun diners(kitchen: Long, u: J) = all("integrations").first { kitchen in it.ids("kitchens") }.o("node").l("id").let { node ->
        residentsOf(u).filter { !it.t("isDeleted") && !it.t("isExcludedFromKitchen") && under(node, it.ids("nodeIds")) }
    }
    private fun ordered(w: J, res: J) = where("dailyOrders") { it.l("weeklyMealOrderId") == w.l("id") && it.l("residentId") == res.l("id") }.size

    /** KitchenMealWeeklyOrderResponse: a resident's order is complete with all seven days ordered. */
    private fun weeklyView(w: J, u: J) = w.pub().apply {
        val all = diners(w.l("_kitchen"), u); val done = all.count { ordered(w, it) >= 7 }
        add("counts", o("orders" to o("residents" to o("complete" to done, "incomplete" to all.size - done, "total" to all.size))))
    }

    /** The meals of a list whose id is among the ids of [chosen] (a list of ids or of objects with ids). */
    private fun only(meals: JsonArray, chosen: J, key: String) = arr(meals.filter { it.asJsonObject.l("id") in chosen.ids(key) })
    private fun daily(d: J) = d.pub().apply {
        add("resident", resident(get("residents", d.l("residentId")), null)); add("meals", only(meals(LocalDate.parse(d.s("date")), d.o("_counts")), d, "_meals"))
    }
    private fun prefs(resident: Long, kitchen: Long) = all("preferences").firstOrNull { it.l("residentId") == resident && it.l("kitchenId") == kitchen }
        ?: add("preferences", o("residentId" to resident, "kitchenId" to kitchen, "_counts" to J()))

    // --- media, multipart, tus

    private fun newMedia(contentType: String, size: Long, name: String?): J {
        val ext = UUID.randomUUID().toString(); bytes[ext] = ByteArrayOutputStream()
        return add("media", o("externalId" to ext, "contentType" to contentType, "sizeInBytes" to size, "originalFileName" to name, "isComplete" to (size == 0L)))
    }

    /** Stores the first file part of a multipart body as media; returns ProfileImageResponse. */
    private fun image(r: Req): J {
        val ct = r.h("Content-Type").orEmpty()
        val body = String(r.raw, Charsets.ISO_8859_1)
        for (part in body.split("--" + ct.substringAfter("boundary=").trim('"'))) {
            val end = part.indexOf("\r\n\r\n")
            if (end < 0 || "filename=" !in part.take(end)) continue
            val data = part.substring(end + 4, part.length - 2).toByteArray(Charsets.ISO_8859_1)
            val type = Regex("(?i)content-type:\\s*(\\S+)").find(part.take(end))?.groupValues?.get(1) ?: "image/jpeg"
            val m = newMedia(type, data.size.toLong(), "image")
            bytes[m.s("externalId")!!]!!.writeBytes(data); m.addProperty("isComplete", true)
            val f = o("url" to "$base/media/files/" + m.s("externalId"), "contentType" to type)
            return o("full" to f, "preview" to f.deepCopy())
        }
        throw bad(2100, "No file part")
    }
    private fun tusMedia(r: Req) = all("media").firstOrNull { it.s("_tus") == r.m.groupValues[1] } ?: throw Fail(404, -1, "No such upload")
    private fun tusAnswer(status: Int, m: J, vararg h: Pair<String, String>) =
        Answer(status, headers = mapOf("Upload-Offset" to "${bytes[m.s("externalId")]!!.size()}", "Tus-Resumable" to "1.0.0", *h))

    // --- routes

    private fun on(method: String, path: String, open: Boolean = false, permission: String? = null, h: Req.() -> Any?) {
        routes += Route(method, Regex(path.replace("{}", "(\\d+)").replace("{s}", "([^/]+)")), open, permission, h)
    }
    private fun api(method: String, path: String, permission: String? = null, h: Req.() -> Any?) = on(method, API + path, false, permission, h)

    init {
        // account
        on("POST", "$API/users/authenticate", true) { login(this) }
        // Kinesis Firehose's PutRecordBatch, where the system property kinesis.firehose.endpoint points the app's analytics
        on("POST", "/firehose", true) {
            // The route is open, so no request signing is checked here, unlike Kinesis Firehose,
            // which requires AWS Signature Version 4 on every call. Nor is the limit of 500
            // records per PutRecordBatch call enforced.
            val records = b["Records"].asJsonArray.map { String(Base64.getDecoder().decode(it.asJsonObject.s("Data"))) }
            records.forEach { add("firehose", o("stream" to b.s("DeliveryStreamName"), "data" to it)) }
            // Every record is accepted and FailedPutCount is always 0 here, whereas Firehose can
            // report failures for individual records, each with an error code in RequestResponses.
            // Each RecordId here is a random token.
            o("FailedPutCount" to 0, "RequestResponses" to arr(records.map { o("RecordId" to token()) }))
        }
        // the external address service, which answers the caller's address as plain text
        on("GET", "/raw", true) { Answer(200, ex.remoteAddress.address.hostAddress.toByteArray(), "text/plain") }
        on("POST", "$API/users/refresh-token", true) {
            val rt = refresh[b.s("refreshToken")] ?: throw Fail(401, -100, "Unknown refresh token")
            issue(get("users", rt.l("user")), rt.s("sid")!!)
        }
        api("POST", "/users/logout") {
            val sid = access[h("Authorization")!!.substring(7)].s("sid")
            access.values.removeIf { it.s("sid") == sid }; refresh.values.removeIf { it.s("sid") == sid }
            all("pushTokens").removeIf { it.s("token") == b.s("mobileNotificationToken") }; null
        }
        api("PUT", "/users/me/password") {
            if (b.s("currentPassword") != user.s("_password")) throw bad(2001, "Current password is wrong")
            if (b.s("newPassword") == user.s("_password")) throw bad(2006, "New and old passwords must differ")
            checkPassword(b.s("newPassword"))
            user.addProperty("_password", b.s("newPassword")); user.addProperty("resetPasswordOnLogin", false); null
        }
        api("POST", "/users/me/image") { image(this).also { user.add("profileImage", it) } }
        api("GET", "/users/{}/achievements") {
            where("stories") { it.l("_by") == id() }.groupingBy { it.s("createdOn")!!.take(7) }.eachCount().entries.sortedBy { it.key }.let { months ->
                o("items" to arr(months.map { (ym, n) -> o("id" to (ym.hashCode() and 0xffff), "userId" to id(), "type" to "STORY", "count" to n, "year" to ym.take(4).toInt(), "month" to ym.drop(5).toInt()) }))
            }
        }
        api("GET", "/configuration/users/me") { o("features" to cfg["features"], "integrations" to o("serviceProviders" to arr(integrations(user, null)))) }
        api("GET", "/languages/supported") { o("items" to cfg["languages"]) }
        // external: forgot password and registration
        on("POST", "/external/forgot-password", true) {
            val name = b.s("email")
            all("users").firstOrNull { name != null && (name.equals(it.s("email"), true) || name.equals(it.s("username"), true)) }
                ?.add("_reset", o("token" to token(), "used" to false, "expires" to Instant.now().plus(Duration.ofDays(1)).toEpochMilli())); null
        }
        on("GET", "/external/forgot-password/user/{s}", true) {
            val u = userByToken(m.groupValues[1], "_reset") ?: throw Fail(404, 2001, "Unknown token")
            o("serverShortName" to company(u).s("externalId"), "email" to u.s("email"), "type" to u.s("type"), "firstName" to u.s("firstName"),
                "isAlreadyUsed" to u.o("_reset").t("used"), "isExpired" to (u.o("_reset").l("expires") < System.currentTimeMillis()))
        }
        on("POST", "/external/forgot-password/{s}", true) {
            val u = userByToken(m.groupValues[1], "_reset") ?: throw bad(2001, "Unknown token")
            val rs = u.o("_reset")!!
            if (rs.t("used") || rs.l("expires") < System.currentTimeMillis()) throw bad(2006, "Token used or expired")
            checkPassword(b.s("password"))
            u.addProperty("_password", b.s("password")); rs.addProperty("used", true); failures.remove(u.s("username")); null
        }
        on("GET", "/external/registration/documents/summary", true) { documents() }
        on("POST", "/external/registration/documents/accept", true) {
            val u = userByToken(b.s("invitationToken"), "invitation") ?: throw bad(2004, "Missing invite")
            val docs = o("acceptedOn" to now())
            for ((k, d) in documents().entrySet()) docs.add(k, o("document" to d, "isAccepted" to b.o("documents").o(k).t("isAccepted")))
            u.add("registrationDocuments", docs); null
        }
        on("GET", "/external/registration/{s}", true) {
            val u = userByToken(m.groupValues[1], "invitation") ?: throw Fail(404, 2004, "Missing invite")
            o("isAccepted" to (u.o("invitation").s("status") == "ACCEPTED"), "isExpired" to ((u.o("invitation").v("_expires")?.asLong ?: Long.MAX_VALUE) < System.currentTimeMillis()), "userType" to u.s("type"), "company" to company(u),
                (if (u.s("type") == "RELATIVE") "relative" else "employee") to relativeView(u))
        }
        on("POST", "$API/registration", true) {
            val u = userByToken(b.s("token"), "invitation") ?: throw bad(2004, "Missing invite")
            if (u.o("invitation").s("status") == "ACCEPTED") throw bad(2006, "Invitation already used")
            checkPassword(b.s("password"))
            u.addProperty("_password", b.s("password")); u.o("invitation")!!.addProperty("status", "ACCEPTED"); null
        }
        // nodes and people
        api("GET", "/nodes/hierarchy") { val root = ql("id"); o("items" to arr(where("nodes") { if (root == null) it.l("parentId") == 0L else it.l("id") == root }.map { node(it, true) })) }
        api("GET", "/nodes/{}") { node(get("nodes", id()), false) }
        api("GET", "/services/providers/integrations/nodes") {
            val used = integrations(user, null).map { it.o("node").l("id") }
            // The customers' trees from their root (company) node down, as the app walks them.
            o("items" to arr(where("nodes") { it.l("parentId") == 0L && used.any { u -> under(it.l("id"), listOf(u)) } }.map { node(it, true) }))
        }
        api("GET", "/residents") {
            val excl = q("isExcludedFromKitchen")
            page(residentsOf(user).filter { !it.t("isDeleted") && under(ql("nodeId"), it.ids("nodeIds")) && (excl == null || excl.toBoolean() == it.t("isExcludedFromKitchen")) }
                .sortedBy { it.s("lastName") }.map { resident(it, user) }, this)
        }
        api("GET", "/residents/{}") { resident(get("residents", id()), user) }
        api("PUT", "/residents/{}", "RESIDENTS_UPDATE") {
            val x = get("residents", id()); for (k in listOf("firstName", "lastName", "nodeIds", "isExcludedFromKitchen", "notes")) b[k]?.let { x.add(k, it) }; resident(x, user)
        }
        api("DELETE", "/residents/{}", "RESIDENTS_DELETE") { get("residents", id()).let { if (q("isHardDelete").toBoolean()) remove("residents", id()) else it.addProperty("isDeleted", true) }; null }
        api("POST", "/residents/{}/image", "RESIDENTS_UPDATE") { image(this).also { get("residents", id()).add("profileImage", it) } }
        api("GET", "/employees", "EMPLOYEES_READ") {
            val name = q("fullName").orEmpty()
            page(where("users") { it.s("type") == "EMPLOYEE" && it.l("companyId") == user.l("companyId") && "${it.s("firstName")} ${it.s("lastName")}".contains(name, true) }.map { profile(it) }, this)
        }
        api("GET", "/employees/{}") { profile(get("users", id())) }
        api("GET", "/relatives") {
            val senior = ql("seniorId"); val mine = residentsOf(user).map { it.l("id") }
            page(where("users") { it.s("type") == "RELATIVE" && (q("showSoftDeleted").toBoolean() || !it.t("isDeleted")) && it.ids("_residents").any { i -> i in mine && (senior == null || senior == i) } }
                .map { relativeView(it) }, this)
        }
        api("GET", "/relatives/{}") { relativeView(get("users", id())) }
        for (kind in listOf("employees", "relatives")) api("PUT", "/$kind/{}") {
            val u = get("users", id()); if (u !== user && !can(user, kind.uppercase() + "_UPDATE")) throw forbidden()
            for (k in listOf("firstName", "lastName", "phoneNumber", "birthdate", "nodeIds", "isStoryApprovalRequired")) b[k]?.let { u.add(k, it) }
            if (b.v("roleIds") != null) u.add("roles", arr(b.ids("roleIds").map { get("roles", it).pub() }))
            b.v("residents")?.let { u.add("_residents", it) }
            if (kind == "employees") profile(u) else relativeView(u)
        }
        api("POST", "/relatives", "RELATIVES_CREATE") {
            val email = b.s("email"); val phone = b.s("phoneNumber")
            if (all("users").any { email != null && email.equals(it.s("email"), true) }) throw bad(2101, "User with that email is already registered")
            if (!phone.isNullOrBlank() && all("users").any { it.s("phoneNumber") == phone }) throw bad(2007, "Phone number already in use")
            profile(add("users", o("type" to "RELATIVE", "username" to email, "email" to email, "firstName" to b.s("firstName"), "lastName" to b.s("lastName"), "phoneNumber" to phone,
                "companyId" to user.l("companyId"), "_residents" to b["residents"], "_permissions" to listOf("RELATIVE"), "invitation" to o("token" to token(), "status" to "INVITED"))))
        }
        api("POST", "/relatives/{}/reinvite", "RELATIVES_REINVITE") { get("users", id()).add("invitation", o("token" to token(), "status" to "INVITED")); null }
        // stories
        api("GET", "/stories", "STORIES_READ") {
            val status = qs("status"); val by = q("createdByUserType"); val node = ql("nodeId"); val tag = ql("taggedSeniorId"); val creator = ql("createdById")
            page(all("stories").filter {
                sees(user, it) && (status.isEmpty() || it.s("status") in status) && (by !in listOf("EMPLOYEE", "RELATIVE") || find("users", it.l("_by")).s("type") == by)
                    && (node == null || it.ids("nodeIds").any { n -> under(node, listOf(n)) }) && (tag == null || tag in it.ids("_tagged")) && (creator == null || creator == it.l("_by"))
            }.map { story(it, user) }.filter { q("showInProgress").toBoolean() || !it.t("inProgress") }.sortedByDescending { it.s("createdOn") }, this)
        }
        api("GET", "/stories/{}", "STORIES_READ") { get("stories", id()).let { if (!sees(user, it)) throw forbidden(); story(it, user) } }
        api("POST", "/stories", "STORIES_CREATE") {
            val c = b.o("content")!!
            if (user.s("type") != "EMPLOYEE" && !cfg.o("features").o("stories").t("isRelativePostingEnabled")) throw forbidden("Relatives may not post")
            c.strs("mediaExternalIds").forEach { media(it) }
            val x = add("stories", o("content" to o("type" to c.s("type"), "description" to c.s("description")), "type" to b.s("type"), "nodeIds" to b["nodeIds"],
                "status" to if (user.t("isStoryApprovalRequired") || user.s("type") != "EMPLOYEE") "PENDING" else "ACCEPTED",
                "createdOn" to now(), "deviceCreatedOn" to b["deviceCreatedOn"], "_by" to me, "_tagged" to b["taggedResidentIds"], "_media" to c["mediaExternalIds"]))
            event(user, if (x.s("status") == "PENDING") "STORY_WAITING_FOR_REVIEW" else "STORY_CREATED", o("id" to x.l("id"), "storyId" to x.l("id")))
            story(x, user)
        }
        api("PUT", "/stories/{}") {
            val x = own("stories", this, "STORIES_UPDATE"); val c = b.o("content")!!
            x.o("content")!!.add("description", c["description"])
            c.v("mediaExternalIds")?.let { c.strs("mediaExternalIds").forEach { e -> media(e) }; x.add("_media", it) }
            x.add("_tagged", b["taggedResidentIds"]); x.add("nodeIds", b["nodeIds"])
            if (can(user, "STORIES_CHANGE_STATUS") && b.has("status")) x.add("status", b["status"])
            story(x, user)
        }
        api("DELETE", "/stories/{}") {
            own("stories", this, "STORIES_DELETE"); remove("stories", id())
            all("comments").removeIf { it.s("_on") == "stories:${id()}" }; all("reactions").removeIf { it.l("storyId") == id() }; null
        }
        api("PUT", "/stories/approve/all", "STORIES_CHANGE_STATUS") { where("stories") { it.s("status") == "PENDING" }.forEach { it.addProperty("status", "ACCEPTED") }; null }
        api("PUT", "/stories/{}/status/(ACCEPTED|DECLINED|PENDING)", "STORIES_CHANGE_STATUS") { get("stories", id()).addProperty("status", m.groupValues[2]); null }
        api("GET", "/stories/{}/reactions", "STORY_REACTIONS_READ") {
            page(where("reactions") { it.l("storyId") == id() }.map { withBy(it) }, this, "paginationJson")
        }
        api("POST", "/stories/{}/reactions", "STORY_REACTIONS_CREATE") {
            get("stories", id()); val type = b.s("type")
            if (all("reactions").none { it.l("storyId") == id() && it.l("_by") == me && it.s("type") == type }) add("reactions", o("storyId" to id(), "type" to type, "createdOn" to now(), "_by" to me)); null
        }
        api("DELETE", "/stories/{}/reactions") { all("reactions").removeIf { it.l("storyId") == id() && it.l("_by") == me && it.s("type") == b.s("type") }; null }
        // comments of stories, laundry complaints and generic-service actions
        for ((col, path, perm, ev) in listOf(listOf("stories", "/stories", "STORY_COMMENTS", "STORY_COMMENT_CREATED:storyId"),
                listOf("complaints", "/services/laundries/complaints", "LAUNDRY_COMPLAINT_COMMENTS", "LAUNDRY_COMPLAINT_COMMENT_CREATED:laundryComplaintId"),
                listOf("actions", "/services/generics/actions", "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENTS", "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT_CREATED:actionId"))) {
            api("GET", "$path/{}/comments", if (col == "actions") null else perm + "_READ") {
                val on = "$col:" + get(col, id()).l("id")
                o("items" to arr(where("comments") { it.s("_on") == on }.sortedBy { it.s("createdOn") }.map { comment(it, user) }))
            }
            api("POST", "$path/{}/comments", perm + "_CREATE") {
                val x = get(col, id()); val msg = b.s("message")
                if (msg.isNullOrBlank()) throw bad(2100, "Message is empty")
                val c = add("comments", o("_on" to "$col:${id()}", "message" to msg, "residentId" to b["residentId"], "_by" to me, "createdOn" to now()))
                event(user, ev.substringBefore(":"), o("id" to id(), ev.substringAfter(":") to id(), "serviceProviderId" to x.v("_integration"), "message" to msg))
                comment(c, user)
            }
            api("PUT", "$path/comments/{}") { own("comments", this, null).add("message", b["message"]); null }
            api("DELETE", "$path/comments/{}") { own("comments", this, perm + "_DELETE"); remove("comments", id()); null }
        }
        // media and tus uploads
        api("POST", "/media") {
            val ct = b.s("contentType")?.takeIf { "/" in it } ?: (java.net.URLConnection.guessContentTypeFromName(b.s("originalFileName")) ?: "application/octet-stream")
            mediaJson(newMedia(ct, b.l("sizeInBytes"), b.s("originalFileName")).apply { b["metadata"]?.let { add("metadata", it) } })
        }
        api("POST", "/media/tus/upload") {
            val m = media(h("Media-External-Id").orEmpty())
            // Tus-Resumable is not checked here, unlike a tus 1.0.0 server, which answers 412 to a
            // protocol version it does not support. Creating an upload also needs the app's
            // Media-External-Id header naming an existing medium, which a plain tus server does
            // not ask for.
            m.addProperty("sizeInBytes", h("Upload-Length")!!.toLong()); m.addProperty("_tus", token()); bytes[m.s("externalId")!!] = ByteArrayOutputStream()
            tusAnswer(201, m, "Location" to "$base$API/media/tus/upload/" + m.s("_tus"))
        }
        api("HEAD", "/media/tus/upload/{s}") { tusMedia(this).let { tusAnswer(200, it, "Upload-Length" to "${it.l("sizeInBytes")}", "Cache-Control" to "no-store") } }
        api("PATCH", "/media/tus/upload/{s}") {
            val m = tusMedia(this); val out = bytes[m.s("externalId")]!!
            // The request's Content-Type is not checked here, whereas under the tus protocol a
            // PATCH that does not carry application/offset+octet-stream is answered with 415.
            if (h("Upload-Offset")!!.toLong() != out.size().toLong()) return@api tusAnswer(409, m)
            out.writeBytes(raw); if (out.size() >= m.l("sizeInBytes")) m.addProperty("isComplete", true)
            tusAnswer(204, m)
        }
        // The web app's pharmacy chat page, which the app opens in a WebView with the user's token.
        on("GET", "/pharmacy-chat") {
            val i = all("integrations").firstOrNull { it.s("sanaCorpPharmacyId") == q("pharmacyId") } ?: throw Fail(404, -1, "Unknown pharmacy")
            Answer(200, "<html><body><h1>${i.o("serviceProvider").s("name")}</h1></body></html>".toByteArray(), "text/html; charset=utf-8")
        }
        on("GET", "/media/files/{s}", true) { media(m.groupValues[1]).let { Answer(200, bytes[it.s("externalId")]!!.toByteArray(), it.s("contentType")) } }
        // services
        api("GET", "/services/providers/integrations", "SERVICE_PROVIDER_INTEGRATIONS_READ") { o("items" to arr(integrations(user, null))) }
        api("GET", "/services/kitchens/providers/integrations") { o("items" to arr(integrations(user, "KITCHEN"))) }
        api("GET", "/services/laundries/providers/integrations") { o("items" to arr(integrations(user, "LAUNDRY"))) }
        api("GET", "/services/generics/providers/integrations/{}") { integration(id()).pub() }
        for ((path, col) in listOf("/services/laundries/complaints/reasons" to "complaintReasons", "/services/laundries/types" to "laundryTypes"))
            api("GET", path) { o("items" to arr(where(col) { ql("serviceProviderIntegrationId") ?.equals(it.l("_integration")) ?: true }.map { it.pub() })) }
        for ((col, path, perm) in listOf(listOf("complaints", "/services/laundries/complaints", "LAUNDRY_COMPLAINTS"), listOf("actions", "/services/generics/actions", "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTIONS"))) {
            val kind = if (col == "complaints") "LAUNDRY" else "GENERIC"
            api("GET", path, perm + "_READ") {
                val st = qs("status"); val type = ql("laundryTypeId"); val ints = qs("serviceProviderIntegrationIds").map { it.toLong() }
                val visible = integrations(user, kind).map { it.l("id") }
                page(all(col).filter {
                    it.l("_integration") in visible && (ints.isEmpty() || it.l("_integration") in ints) && (st.isEmpty() || "ALL" in st || it.s("status") in st)
                        && (type == null || type in it.ids("_types")) && under(ql("nodeId"), listOf(integration(it.l("_integration")).o("node").l("id")))
                }.sortedByDescending { it.s("createdOn") }.map { service(it, col) }, this)
            }
            api("GET", "$path/{}", perm + "_READ") { service(get(col, id()), col) }
            api("PUT", "$path/{}") { service(fill(col, b, own(col, this, if (col == "complaints") perm + "_UPDATE" else null)), col) }
            api("DELETE", "$path/{}") { own(col, this, if (col == "complaints") perm + "_DELETE" else null); remove(col, id()); null }
        }
        api("POST", "/services/laundries/providers/integrations/{}/complaints", "LAUNDRY_COMPLAINTS_CREATE") {
            b.addProperty("serviceProviderIntegrationId", id())
            val c = add("complaints", fill("complaints", b, o("status" to "TO_DO", "createdOn" to now(), "_by" to me)))
            event(user, "LAUNDRY_COMPLAINT_CREATED", o("id" to c.l("id"), "laundryComplaintId" to c.l("id"), "serviceProviderId" to id(), "status" to "TO_DO", "description" to c.s("description")))
            service(c, "complaints")
        }
        api("PUT", "/services/laundries/complaints/{}/status/(TO_DO|IN_PROGRESS|COMPLETED|REJECTED)", "LAUNDRY_COMPLAINTS_UPDATE") {
            val c = get("complaints", id()); c.addProperty("status", m.groupValues[2])
            event(user, "LAUNDRY_COMPLAINT_STATUS_CHANGED", o("id" to c.l("id"), "laundryComplaintId" to c.l("id"), "serviceProviderId" to c.l("_integration"), "status" to m.groupValues[2])); null
        }
        api("POST", "/services/generics/actions", "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTIONS_CREATE") {
            val a = add("actions", fill("actions", b, o("createdOn" to now(), "_by" to me)))
            event(user, "GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_CREATED", o("id" to a.l("id"), "actionId" to a.l("id"), "serviceProviderId" to a.l("_integration"), "description" to a.s("description")))
            service(a, "actions")
        }
        // kitchen
        val k = "/services/kitchens/{}"
        api("GET", "$k/meals/plans/daily") {
            val first = monday(LocalDate.now()); val last = first.plusWeeks(cfg.l("planWeeks")).minusDays(1)
            val from = date(q("from"), first); val to = minOf(last, date(q("to"), from.plusDays(6)))
            // Days before this week keep their plan where the kitchen has orders for them.
            o("items" to arr(generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }
                .filter { d -> !d.isBefore(first) || all("dailyOrders").any { it.l("_kitchen") == id() && it.s("date") == d.toString() } }.map {
                o("id" to id() * 100000 + it.toEpochDay(), "date" to it.toString(), "isDeleted" to false, "isCompleted" to true, "meals" to meals(it, null)) }.toList()))
        }
        api("GET", "$k/orders/meals/weekly") {
            val from = monday(date(q("activeFrom"), LocalDate.now())); val to = date(q("activeTo"), from.plusDays(6))
            o("items" to arr(generateSequence(from) { it.plusWeeks(1) }.takeWhile { !it.isAfter(to) }.map { weeklyView(weekly(id(), it), user) }.toList()))
        }
        api("GET", "$k/orders/meals/weekly/{}") { weeklyView(get("weeklyOrders", id(2)), user) }
        api("PUT", "$k/orders/meals/weekly/{}", "KITCHEN_DAILY_ORDERS_SAVE") { get("weeklyOrders", id(2)).also { it.add("specialRequest", b["specialRequest"]) }.let { weeklyView(it, user) } }
        api("GET", "$k/orders/meals/weekly/{}/resident-order-counts") {
            val w = get("weeklyOrders", id(2))
            o("items" to arr(diners(id(), user).map { o("residentId" to it.l("id"), "count" to ordered(w, it)) }))
        }
        api("GET", "$k/orders/meals/daily", "KITCHEN_DAILY_ORDERS_READ") {
            val from = date(q("from"), LocalDate.MIN); val to = date(q("to"), LocalDate.MAX); val week = ql("weeklyMealOrderId"); val res = ql("residentId")
            val nodes = qs("nodeIds").map { it.toLong() }; val mine = residentsOf(user).map { it.l("id") }
            o("items" to arr(where("dailyOrders") {
                val d = LocalDate.parse(it.s("date"))
                it.l("_kitchen") == id() && it.l("residentId") in mine && !d.isBefore(from) && !d.isAfter(to) && (week == null || week == it.l("weeklyMealOrderId"))
                    && (res == null || res == it.l("residentId")) && (nodes.isEmpty() || nodes.any { n -> under(n, find("residents", it.l("residentId")).ids("nodeIds")) })
            }.map { daily(it) }))
        }
        api("PUT", "$k/orders/meals/daily", "KITCHEN_DAILY_ORDERS_SAVE") {
            val res = get("residents", b.l("residentId")).l("id"); val day = b.s("date")!!
            val d = all("dailyOrders").firstOrNull { it.l("_kitchen") == id() && it.l("residentId") == res && it.s("date") == day }
                ?: add("dailyOrders", o("_kitchen" to id(), "residentId" to res, "date" to day, "weeklyMealOrderId" to weekly(id(), monday(LocalDate.parse(day))).l("id")))
            d.add("_counts", flatten(b)); d.add("_meals", arr(b["meals"].asJsonArray.filter { it.asJsonObject["categories"].asJsonArray.size() > 0 })); o("items" to arr(listOf(daily(d))))
        }
        api("GET", "$k/reports/orders/meals/date-order-counts") {
            val from = date(q("from"), LocalDate.now()); val to = date(q("to"), from.plusDays(6)); val res = ql("residentId")
            o("items" to arr(generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.map { d ->
                o("date" to d.toString(), "count" to where("dailyOrders") { it.l("_kitchen") == id() && it.s("date") == d.toString() && (res == null || res == it.l("residentId"))
                    && under(ql("nodeId"), find("residents", it.l("residentId")).ids("nodeIds")) }.size) }.filter { it.l("count") > 0 }.toList()))
        }
        api("GET", "/services/kitchens/preferences/residents/{}") { prefsView(this, prefs(get("residents", id()).l("id"), ql("kitchenId") ?: 0)) }
        api("PUT", "/services/kitchens/preferences/residents/{}") { prefsView(this, prefs(get("residents", id()).l("id"), b.l("kitchenId")).apply { add("_counts", flatten(b)); add("_meals", b["meals"]) }) }
        // timeline, newsletters, push notifications, video calls
        api("GET", "/events/timeline") {
            val seen = q("isSeen"); val tagged = ql("storyTaggedResidentId")
            val mine = where("events") { it.l("userId") == me }
            page(mine.filter { (seen == null || seen.toBoolean() == it.has("seenOn")) && (tagged == null || tagged in find("stories", it.o("data").l("storyId")).ids("_tagged")) }
                .sortedByDescending { it.s("createdOn") }.map { e ->
                    e.pub().apply { find("stories", e.o("data").l("storyId"))?.let { o("data")!!.add("story", story(it, user)); o("data")!!.add("content", o("data").o("story")!!["content"]) }
                        if (e.s("eventType") == "NEWSLETTER_CREATED") find("newsletters", e.o("data").l("id"))?.let { o("data")!!.add("content", it["content"]) } }
                }, this).apply { add("metadata", o("unseenEvents" to mine.count { !it.has("seenOn") })) }
        }
        api("PUT", "/events/timeline/seen") { where("events") { it.l("userId") == me && it.l("id") in b.ids("ids") }.forEach { it.addProperty("seenOn", now()) }; null }
        api("PUT", "/events/timeline/seen/all") { where("events") { it.l("userId") == me && !it.has("seenOn") }.forEach { it.addProperty("seenOn", now()) }; null }
        api("GET", "/newsletters") {
            val from = q("from"); val to = q("to")
            page(where("newsletters") { (from == null || it.s("createdOn")!! >= from) && (to == null || it.s("createdOn")!! <= to) }.sortedByDescending { it.s("createdOn") }
                .map { withBy(it) }, this, "paginationJson")
        }
        api("GET", "/newsletters/{}") { withBy(get("newsletters", id())) }
        api("PUT", "/notifications/mobile/token/register") { registerToken(user, b); null }
        api("PUT", "/notifications/mobile/token/unregister") { all("pushTokens").removeIf { it.s("token") == b.s("token") }; null }
        api("GET", "/notifications/mobile/tokens") { o("items" to arr(where("pushTokens") { it.l("_user") == me }.map { it.pub() })) }
        api("PUT", "/configuration/notification") {
            all("pushSettings").removeIf { it.s("token") == b.s("token") }; add("pushSettings", o("token" to b.s("token"), "configurations" to b["configurations"])); null
        }
        api("POST", "/configuration/notification/retrieve") {
            all("pushSettings").firstOrNull { it.s("token") == b.s("token") }?.get("configurations") ?: arr(de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType.entries.map { o("type" to it, "enabled" to true) })
        }
        api("POST", "/call/video/room") { call(user, b.l("receiverUserId")) }
        api("POST", "/call/video/action") {
            val call = all("calls").firstOrNull { it.s("roomName") == b.s("roomName") } ?: throw Fail(404, -1, "Unknown room")
            call["actions"].asJsonArray.add(o("type" to b.s("type"), "userId" to me, "createdOn" to now())); null
        }
    }

    /** A new call room; the receiver is sent the VIDEO_CALL push that rings the app. */
    private fun call(caller: J, receiverId: Long): J {
        val to = get("users", receiverId)
        val call = add("calls", o("roomName" to "room-" + token(), "callerUserId" to caller.l("id"), "receiverUserId" to to.l("id"), "createdOn" to now(), "actions" to JsonArray()))
        add("pushes", o("_user" to to.l("id"), "entityType" to "VIDEO_CALL", "callerUserId" to caller.s("id"), "receiverJwtToken" to token(),
            "roomName" to call.s("roomName"), "callerFirstName" to caller.s("firstName"), "callerLastName" to caller.s("lastName")))
        return o("jwtCallerToken" to token(), "roomName" to call.s("roomName"))
    }

    private fun documents() = o(*listOf("termsOfUse", "privacyPolicy", "guidelines").mapIndexed { i, k -> k to cfg.o("document")!!.deepCopy().apply { addProperty("id", i + 1) } }.toTypedArray())
    private fun prefsView(r: Req, p: J) = o("resident" to resident(get("residents", p.l("residentId")), r.user), "meals" to only(meals(null, p.o("_counts")), p, "_meals"))

    /** A record of col the caller made, or any one if the caller holds the permission; else 403. */
    private fun own(col: String, r: Req, permission: String?) = get(col, r.id()).also { if (it.l("_by") != r.me && (permission == null || !can(r.user, permission))) throw forbidden() }

    /** Copies a complaint or action request into its store record, checking what it refers to. */
    private fun fill(col: String, b: J, x: J): J {
        b.strs("mediaExternalIds").forEach { media(it) }
        x.addProperty("_integration", integration(b.l("serviceProviderIntegrationId")).l("id"))
        x.add("_media", b["mediaExternalIds"] ?: JsonArray()); x.addProperty("description", b.s("description") ?: "")
        if (col == "complaints") {
            if (b.ids("laundryTypeIds").isEmpty()) throw bad(2100, "A laundry type is needed")
            b.ids("laundryTypeIds").forEach { get("laundryTypes", it) }; b.ids("complaintReasonIds").forEach { get("complaintReasons", it) }
            x.add("_types", b["laundryTypeIds"]); x.add("_reasons", b["complaintReasonIds"] ?: JsonArray())
        } else {
            if (b.s("description").isNullOrBlank() && b.strs("mediaExternalIds").isEmpty()) throw bad(2100, "Text or attachment needed")
            x.add("_resident", b["residentId"])
        }
        return x
    }

    // --- HTTP

    private fun serve(ex: HttpExchange) {
        val a = try {
            dispatch(ex)
        } catch (e: Exception) {
            val f = e as? Fail ?: Fail(400, -1, e.toString())
            json(f.status, o("error" to o("Status" to f.status, "message" to f.message, "timestamp" to now(), "errors" to arr(listOf(o("code" to f.code, "message" to f.message))))))
        }
        a.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
        a.type?.let { ex.responseHeaders.set("Content-Type", it) }
        val empty = a.body == null || a.status == 204 || ex.requestMethod == "HEAD"
        ex.sendResponseHeaders(a.status, if (empty) -1 else a.body!!.size.toLong())
        if (!empty) ex.responseBody.write(a.body)
        ex.close()
    }

    private fun dispatch(ex: HttpExchange): Answer {
        // tus-java-client sends PATCH as POST with this header where HttpURLConnection has no PATCH.
        val method = ex.requestHeaders.getFirst("X-HTTP-Method-Override") ?: ex.requestMethod
        val path = ex.requestURI.path
        val raw = ex.requestBody.readBytes()
        synchronized(this) {
            for (rt in routes) {
                if (rt.method != method) continue
                val m = rt.path.matchEntire(path) ?: continue
                val r = Req(ex, m, raw)
                ex.requestURI.rawQuery?.split("&")?.filter { "=" in it }?.forEach {
                    r.q.getOrPut(URLDecoder.decode(it.substringBefore("="), "UTF-8")) { ArrayList() }.add(URLDecoder.decode(it.substringAfter("="), "UTF-8"))
                }
                if (!rt.open) {
                    val tok = r.h("Authorization")?.takeIf { it.startsWith("Bearer ") }?.let { access[it.substring(7)] }
                    if (tok == null || tok.l("expires") < System.currentTimeMillis()) throw Fail(401, -100, "Unauthorised")
                    r.user = get("users", tok.l("user"))
                    if (rt.permission != null && !can(r.user, rt.permission)) throw forbidden("Missing permission " + rt.permission)
                }
                val out = rt.h(r)
                return out as? Answer ?: if (out == null) Answer(204) else json(200, out)
            }
        }
        throw Fail(404, -1, "No route $method $path")
    }

    private fun json(status: Int, body: Any) = Answer(status, gson.toJson(body as? JsonElement ?: gson.toJsonTree(body)).toByteArray(), "application/json; charset=utf-8")
}
