// Stand-in for the Cloud Firestore client, which no registry here serves: documents are kept in
// memory for the life of the process, and only the members that the app calls exist. Every call
// returns a completed com.google.android.gms.tasks.Task, so kotlinx.coroutines.tasks.await works.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PropertyName(val value: String)

class FirebaseFirestore private constructor() {
    private val collections = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(collections.getOrPut(collectionPath) { LinkedHashMap() })

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(private val documents: LinkedHashMap<String, Map<String, Any?>>) {
    fun document(documentPath: String): DocumentReference = DocumentReference(documentPath, documents)

    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val id = UUID.randomUUID().toString().replace("-", "").take(20)
        documents[id] = HashMap(data)
        return Tasks.forResult(document(id))
    }

    fun get(): Task<QuerySnapshot> =
        Tasks.forResult(QuerySnapshot(documents.map { (id, data) -> DocumentSnapshot(id, data) }))
}

class DocumentReference internal constructor(val id: String, private val documents: Map<String, Map<String, Any?>>) {
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, documents[id]))
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?) {
    fun exists(): Boolean = data != null

    /** Fills a new instance field by field: a setter (named by its @PropertyName, if any), else the field itself. */
    fun <T> toObject(valueType: Class<T>): T? {
        val fields = data ?: return null
        val result = valueType.getDeclaredConstructor().newInstance()
        for ((name, value) in fields) {
            val setter = valueType.methods.firstOrNull { method ->
                method.name.startsWith("set") && method.parameterCount == 1 &&
                    (method.getAnnotation(PropertyName::class.java)?.value
                        ?: method.name.removePrefix("set").replaceFirstChar { it.lowercase() }) == name
            }
            if (setter != null) {
                setter.invoke(result, value)
            } else {
                valueType.declaredFields.firstOrNull { it.name == name }?.run {
                    isAccessible = true
                    set(result, value)
                }
            }
        }
        return result
    }
}
