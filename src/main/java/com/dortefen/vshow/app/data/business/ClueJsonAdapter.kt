/*
 * Converts between the JSON form of a Clue and the Clue object, with the JSON key "address"
 * feeding the name property. fromJson reads keys in any order into nullable locals and tracks in a
 * bit mask which defaulted parameters were seen. If all of them were seen, it calls the
 * constructor directly. Otherwise it calls a cached defaults constructor through reflection and
 * passes the mask, so absent values take their defaults. toJson writes all sixteen keys in a fixed
 * order. One string adapter and one int adapter serve every field of their type.
 */
package com.dortefen.vshow.app.data.business

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ClueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Clue>() {
  /**
   * Each key's position in this list is the index selectName returns. It also matches the
   * constructor parameter position, which is the bit number mask0 uses, so reordering the list
   * would break the mask checks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "clueSource",
      "clueSourceDesc", "content", "createTime", "id", "platform", "platformDesc", "status",
      "statusDesc", "updateTime", "userName", "userPhone", "userWx", "ageDesc", "genderDesc")

  /**
   * This one String adapter serves all thirteen string keys, not just the one it is labelled with.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by the three int keys clueSource, platform and status.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "clueSource")

  /**
   * Filled on the first call that takes the reflective path. It is volatile so a value written by
   * one thread is seen by others; a race between threads only costs a second lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Clue>? = null

  public override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Clue").append(')')
  }

  public override fun fromJson(reader: JsonReader): Clue {
    var name: String? = null
    var clueSource: Int? = null
    var clueSourceDesc: String? = null
    var content: String? = null
    var createTime: String? = null
    var id: String? = null
    var platform: Int? = null
    var platformDesc: String? = null
    var status: Int? = null
    var statusDesc: String? = null
    var updateTime: String? = null
    var userName: String? = null
    var userPhone: String? = null
    var userWx: String? = null
    var ageDesc: String? = null
    var genderDesc: String? = null
    reader.beginObject()
    // Starts with all 32 bits set. Reading a defaulted parameter clears its bit, so a bit that
    // stays set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "address", reader)
          // Bit 0 belongs to name, which is read from the "address" key; an explicit JSON null
          // still throws rather than falling back to the default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // clueSource, platform and status clear no bit: the adapter treats them as required and
          // checks for them after the loop.
          clueSource = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clueSource", "clueSource",
              reader)
        }
        2 -> {
          clueSourceDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clueSourceDesc", "clueSourceDesc",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
              reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime",
              reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform",
              reader)
        }
        7 -> {
          platformDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platformDesc",
              "platformDesc", reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        9 -> {
          statusDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusDesc", "statusDesc",
              reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          updateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "updateTime",
              reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName", "userName",
              reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          userPhone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userPhone", "userPhone",
              reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          userWx = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userWx", "userWx", reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          ageDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ageDesc", "ageDesc", reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          genderDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genderDesc", "genderDesc",
              reader)
          mask0 = mask0 and 32768.inv()
        }
        -1 -> {
          // Unknown keys are consumed together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff0142 is -1 with only bits 1, 6 and 8 still set (2 + 64 + 256 = 0x142), which are the
    // three required ints, so equality means every defaulted key was read. If only userWx is
    // missing, bit 13 (8192) also stays set, the mask is 0xffff2142, and the reflective path runs.
    if (mask0 == 0xffff0142.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Clue(
          name = name ?: throw Util.missingProperty("name", "address", reader),
          clueSource = clueSource ?: throw Util.missingProperty("clueSource", "clueSource", reader),
          clueSourceDesc = clueSourceDesc ?: throw Util.missingProperty("clueSourceDesc", "clueSourceDesc", reader),
          content = content ?: throw Util.missingProperty("content", "content", reader),
          createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
          platformDesc = platformDesc ?: throw Util.missingProperty("platformDesc", "platformDesc", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader),
          statusDesc = statusDesc ?: throw Util.missingProperty("statusDesc", "statusDesc", reader),
          updateTime = updateTime ?: throw Util.missingProperty("updateTime", "updateTime", reader),
          userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
          userPhone = userPhone ?: throw Util.missingProperty("userPhone", "userPhone", reader),
          userWx = userWx ?: throw Util.missingProperty("userWx", "userWx", reader),
          ageDesc = ageDesc ?: throw Util.missingProperty("ageDesc", "ageDesc", reader),
          genderDesc = genderDesc ?: throw Util.missingProperty("genderDesc", "genderDesc", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Clue> = this.constructorRef ?:
        Clue::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        String::class.java,String::class.java,String::class.java,String::class.java,Int::class.javaPrimitiveType,
        String::class.java,Int::class.javaPrimitiveType,String::class.java,String::class.java,String::class.java,
        String::class.java,String::class.java,String::class.java,String::class.java,Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Caches the constructor found by the lookup, whose parameters are the sixteen
            // property types followed by the int mask and the marker, so later calls skip the
            // lookup.
            this.constructorRef = it
        }
    // Absent strings are passed as null; their bits are still set in mask0, so the constructor
    // substitutes their defaults. Only the three required ints are checked here, and a primitive
    // slot could not take null anyway. The trailing null fills the marker slot.
    return localConstructor.newInstance(
        name,
        clueSource ?: throw Util.missingProperty("clueSource","clueSource", reader),
        clueSourceDesc,
        content,
        createTime,
        id,
        platform ?: throw Util.missingProperty("platform", "platform", reader),
        platformDesc,
        status ?: throw Util.missingProperty("status", "status", reader),
        statusDesc,
        updateTime, userName,
        userPhone,
        userWx,
        ageDesc,
        genderDesc,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Clue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All sixteen keys are written every time in declaration order, with name written under
    // "address", so the output reads back through fromJson.
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value_.name)
    writer.name("clueSource")
    intAdapter.toJson(writer, value_.clueSource)
    writer.name("clueSourceDesc")
    stringAdapter.toJson(writer, value_.clueSourceDesc)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("createTime")
    stringAdapter.toJson(writer, value_.createTime)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("platform")
    intAdapter.toJson(writer, value_.platform)
    writer.name("platformDesc")
    stringAdapter.toJson(writer, value_.platformDesc)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("statusDesc")
    stringAdapter.toJson(writer, value_.statusDesc)
    writer.name("updateTime")
    stringAdapter.toJson(writer, value_.updateTime)
    writer.name("userName")
    stringAdapter.toJson(writer, value_.userName)
    writer.name("userPhone")
    stringAdapter.toJson(writer, value_.userPhone)
    writer.name("userWx")
    stringAdapter.toJson(writer, value_.userWx)
    writer.name("ageDesc")
    stringAdapter.toJson(writer, value_.ageDesc)
    writer.name("genderDesc")
    stringAdapter.toJson(writer, value_.genderDesc)
    writer.endObject()
  }
}
