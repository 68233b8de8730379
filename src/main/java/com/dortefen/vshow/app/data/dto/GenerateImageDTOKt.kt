/*
 * These helpers turn DocDTO lists into text and parse that text back into sections plus a title.
 * formatDocsWithSymbol marks each subtitle with "###", which both parsers treat as a section
 * start, while lines starting with a single or double "#" are joined into the title. Both parsers
 * trim each line and drop blank lines, so blank-line breaks in content are lost.
 * removeTextBeforeFirstHash is shared by addTags and callers that clean tag text.
 */
@file:JvmName("GenerateImageDTOKt")

package com.dortefen.vshow.app.data.dto

fun String.addTags(tags: String): String {
    // Tags go on one line after a blank line, for example "body".addTags("Tags:\n#a\n#b") gives
    // "body\n\n#a #b".
    return this + "\n\n" + removeTextBeforeFirstHash(tags).replace("\n", " ")
}

fun formatDocs(docs: List<DocDTO>): String {
    return docs.joinToString("\n\n") { doc ->
        "${doc.subTitle}\n${doc.content}"
    }
}


fun formatDocsWithSymbol(docs: List<DocDTO>): String {
    // The "###" prefix lets parseFormattedText and parseFormattedTextV2 split this output back
    // into the same subtitle and content pairs.
    return docs.joinToString("\n\n") { doc ->
        "###${doc.subTitle}\n${doc.content}"
    }
}


/**
 * 解析以下格式的文本：
 * 1. 第一段是标题，以"#"开头
 * 2. 中间段落是内容，以"###"开头的部分是subTitle
 * 3. 最后一段是关键词，以"#"开头
 */
fun parseFormattedText(input: String): ParsedResult {
    val result = mutableListOf<DocDTO>()
    
    val lines = input.trim().split("\n").map { it.trim() }.filter { it.isNotEmpty() }
    
    var currentSubTitle: String? = null
    val contentBuilder = StringBuilder()
    var title = ""
    var hasFoundFirstTitle = false

    for (line in lines) {
        when {
            // 处理标题（以#开头但不以###开头）
            line.startsWith("#") && !line.startsWith("###") -> {
                title = if (title.isEmpty()) line else "$title $line"
                // After a title line, following plain lines are skipped until the next "###"
                // resets this flag, so keyword lines and any text after them stay out of the
                // content.
                hasFoundFirstTitle = true
            }
            
            // 处理subTitle（以###开头的行）
            line.startsWith("###") -> {
                // 如果已经收集了内容，先保存之前的内容
                if (currentSubTitle != null) {
                    result.add(DocDTO(currentSubTitle, contentBuilder.toString().trim()))
                    contentBuilder.clear()
                }

                // 设置新的subTitle
                currentSubTitle = line.removePrefix("###").trim()
                hasFoundFirstTitle = false
            }
            
            // 收集内容（标题行之后、下一个subTitle之前的行被忽略）
            !hasFoundFirstTitle && currentSubTitle != null -> {
                if (contentBuilder.isNotEmpty()) {
                    contentBuilder.append("\n")
                }
                contentBuilder.append(line)
            }
        }
    }
    
    // 添加最后一个内容
    if (currentSubTitle != null) {
        result.add(DocDTO(currentSubTitle, contentBuilder.toString().trim()))
    }
    
    return ParsedResult(result, title)
}

/**
 * 解析格式化文本为 ParsedResult；没有任何 ### 小标题时，全部内容归入一个默认块
 */
fun parseFormattedTextV2(input: String): ParsedResult {
    val result = mutableListOf<DocDTO>()

    val lines = input.trim().split("\n").map { it.trim() }.filter { it.isNotEmpty() }

    // 没有有效行时返回空结果
    if (lines.isEmpty()) return ParsedResult(result, "")

    var currentSubTitle: String? = null
    val currentBlock = StringBuilder()
    val fullContentBuilder = StringBuilder()
    var title = ""

    for (line in lines) {
        when {
            // 标题
            line.startsWith("#") && !line.startsWith("###") -> {
                title = if (title.isEmpty()) line else "$title $line"
            }
            // 子标题
            line.startsWith("###") -> {
                if (currentSubTitle != null) {
                    result.add(DocDTO(currentSubTitle, currentBlock.toString().trim()))
                    currentBlock.clear()
                }
                currentSubTitle = line.removePrefix("###").trim()
            }
            // 内容
            else -> {
                if (currentSubTitle != null) {
                    if (currentBlock.isNotEmpty()) currentBlock.append("\n")
                    currentBlock.append(line)
                }
                // Every plain line is also collected here, but it is used only when no subtitle
                // appears.
                if (fullContentBuilder.isNotEmpty()) fullContentBuilder.append("\n")
                fullContentBuilder.append(line)
            }
        }
    }

    if (currentSubTitle != null) {
        result.add(DocDTO(currentSubTitle, currentBlock.toString().trim()))
    } else if (fullContentBuilder.isNotEmpty()) {
        // 没有任何 ### 小标题时，聚合为一个默认块
        result.add(DocDTO("", fullContentBuilder.toString().trim()))
    }

    return ParsedResult(result, title)
}

/**
 * 移除第一个#号前的所有字符
 */
fun removeTextBeforeFirstHash(input: String): String {
    // For "Tags: #a #b" this returns "#a #b"; input without "#" is returned trimmed.
    val firstHashIndex = input.indexOf("#")
    return if (firstHashIndex != -1) {
        input.substring(firstHashIndex).trim()
    } else {
        input.trim()
    }
}
