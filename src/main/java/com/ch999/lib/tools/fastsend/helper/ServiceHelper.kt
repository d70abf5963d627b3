/*
 * Runs a peer-to-peer LAN file transfer. A TCP server on a system-chosen port receives files, and
 * a UDP socket on the first free port in DISCOVERY_PORTS exchanges text beacons that fill the
 * devices map. Call start first: until then beacon() returns without sending, and the TCP port
 * advertised in beacons and headers is 0. A send writes a header and the file list, waits for the
 * peer's accept flag, streams all file bytes back to back, then waits for one final byte from the
 * receiver. Every listener callback runs on a background thread.
 */
package com.ch999.lib.tools.fastsend.helper

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.provider.FileTransferProvider
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * 文件快传服务: 用 UDP 在 [DISCOVERY_PORTS] 上互相发现设备, 用 TCP 发送和接收文件.
 * 发送: 文件清单 -> 对方是否接收 -> 逐个文件内容; 收到的文件存入应用目录 fastsend 下.
 * 回调在工作线程上, 界面由 UiDispatchListener 转到主线程
 */
class ServiceHelper @JvmOverloads constructor(
    private val context: Context,
    private val listener: Listener,
    val deviceId: String = FileTransferProvider.deviceId.ifEmpty { UUID.randomUUID().toString() },
) {
    // Falls back to the given context when it has no application context; used only to locate
    // receiveDir.
    private val appContext = context.applicationContext ?: context
    var deviceName: String = Build.MODEL ?: "Android"

    /** 发现设备时发往的地址: 局域网广播, 设置 [DISCOVERY_SETTING] 可改 (Robolectric 下为本机) */
    var discoveryAddress: String = System.getProperty(DISCOVERY_SETTING) ?: "255.255.255.255"

    /** 收到文件清单后是否接收: 在主线程上弹确认框问用户, 工作线程等回答; [stop] 时未答的按拒绝 */
    var acceptFiles: (Device, FileInfoList) -> Boolean = { device, list ->
        val answer = ArrayBlockingQueue<Boolean>(1)
        Handler(Looper.getMainLooper()).post {
            // With no uiCallback, or when no dialog can be shown, false is offered at once so the
            // worker blocked in take() does not wait forever. Otherwise the dialog is kept in
            // prompts so stop() can answer it. The queue holds one element, so a later offer after
            // an answer is simply dropped.
            FileTransferProvider.uiCallback?.showConfirmDialog(context, "${device.name} 发来 ${list.files.size} 个文件, 是否接收?", "接收", "拒绝") { answer.offer(it) }
                ?.let { prompts[answer] = it }
                ?: answer.offer(false)
        }
        answer.take().also { prompts.remove(answer) }
    }

    /** 等用户回答的确认框, 以各自的回答为键 */
    private val prompts = ConcurrentHashMap<ArrayBlockingQueue<Boolean>, Dialog>()

    // Evaluated on every access, and creates the directory each time; it uses external app storage
    // when available and the internal files directory otherwise.
    val receiveDir: File get() = File(appContext.getExternalFilesDir(null) ?: appContext.filesDir, "fastsend").apply { mkdirs() }

    // Set by start(); closing it in stop() makes the blocked accept() throw, which ends the accept
    // loop.
    private var server: ServerSocket? = null
    private var udp: DatagramSocket? = null
    // Keyed by device id and shared by the discovery thread and the per-connection receive
    // threads, hence a concurrent map.
    private val devices = ConcurrentHashMap<String, Device>()

    // Returns a snapshot copy, so later discoveries do not change a list already handed out.
    val foundDevices: List<Device> get() = devices.values.toList()

    // Volatile because start and stop write it on the caller's thread while the accept and
    // discovery threads read it.
    @Volatile
    var isRunning = false
        private set

    fun start() {
        // A repeated start while running is a no-op.
        if (isRunning) return
        isRunning = true
        // Port 0 lets the system choose a free port; its localPort is what beacons and send
        // headers advertise.
        val server = ServerSocket(0).also { this.server = it }
        thread(name = "fastsend-accept", isDaemon = true) {
            while (isRunning) {
                // accept failing, for example after stop closes the server, yields null and ends
                // this thread.
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                // Each connection gets its own thread, so several senders can be served at once;
                // failures are only printed and no listener call is made.
                thread(isDaemon = true) { runCatching { receive(socket) }.onFailure { it.printStackTrace() } }
            }
        }
        // Tries 39700 through 39707 in order with address reuse off, so a second instance on the
        // same host takes the next port. If all are taken, an unbound random port is used instead,
        // which can still send and receive unicast replies but not other peers' broadcasts.
        val udp = DISCOVERY_PORTS.firstNotNullOfOrNull { port ->
            runCatching { DatagramSocket(null).apply { reuseAddress = false; broadcast = true; bind(InetSocketAddress(port)) } }.getOrNull()
        } ?: DatagramSocket().apply { broadcast = true }
        this.udp = udp
        thread(name = "fastsend-discovery", isDaemon = true) {
            // Beacons longer than 512 bytes are cut off, which can corrupt the trailing port
            // field.
            val buffer = ByteArray(512)
            while (isRunning) {
                val packet = DatagramPacket(buffer, buffer.size)
                if (runCatching { udp.receive(packet) }.isFailure) break
                onBeacon(String(packet.data, 0, packet.length), packet.address, packet.port)
            }
        }
        // Announces this device once as soon as it starts.
        discover()
    }

    /** 向各发现端口打招呼, 一段时间后报告发现结束 */
    fun discover() {
        // Reports the end of discovery after a fixed 1500 ms, whatever has been found; later
        // replies still reach onBeacon.
        thread(isDaemon = true) {
            beacon(HELLO)
            Thread.sleep(DISCOVERY_MS)
            listener.onDiscoveryFinished()
        }
    }

    fun stop() {
        if (!isRunning) return
        // BYE goes out before the UDP socket is closed, because beacon() needs it open; peers drop
        // this device on receiving it.
        beacon(BYE)
        isRunning = false
        runCatching { server?.close() }
        runCatching { udp?.close() }
        // Answers every pending prompt with false, unblocking receive threads waiting in take() so
        // they send a refusal, and dismisses the dialogs.
        prompts.forEach { (answer, dialog) -> answer.offer(false); dialog.dismiss() }
        listener.onConnectionChanged(false)
    }

    /** 选定对方设备 */
    fun connect(device: Device) {
        // Only informs the listener; no network activity happens, and sendFiles does not depend on
        // this call.
        listener.onDeviceConnected(device)
        listener.onConnectionChanged(true)
    }

    private fun beacon(type: String, to: InetAddress? = null, toPort: Int = 0) {
        val socket = udp ?: return
        // Builds a beacon such as "FS1|hello|<id>|<name>|40123". Any '|' in the name becomes a
        // space, because '|' separates the fields.
        val bytes = listOf(MAGIC, type, deviceId, deviceName.replace('|', ' '), "${server?.localPort ?: 0}").joinToString("|").toByteArray()
        // A reply goes by unicast to one address and port; every other beacon goes to
        // discoveryAddress on all eight discovery ports.
        val targets = if (to != null) listOf(to to toPort) else DISCOVERY_PORTS.map { InetAddress.getByName(discoveryAddress) to it }
        targets.forEach { (address, port) ->
            if (address != null && port != socket.localPort) runCatching { socket.send(DatagramPacket(bytes, bytes.size, address, port)) }
        }
    }

    private fun onBeacon(text: String, from: InetAddress, fromPort: Int) {
        val parts = text.split("|")
        // Drops packets with fewer than five fields, a foreign magic, or this device's own id,
        // since its own broadcasts come back to it.
        if (parts.size < 5 || parts[0] != MAGIC || parts[2] == deviceId) return
        // The host comes from the packet's source, but the port is the advertised TCP port, not
        // the UDP source port.
        val device = Device(parts[2], parts[3], from.hostAddress ?: return, parts[4].toIntOrNull() ?: return)
        // BYE notifies the listener only if the device was known.
        if (parts[1] == BYE) {
            devices.remove(device.id)?.let { listener.onDeviceRemoved(it) }
            return
        }
        // put replaces the stored entry, so a new address or name is kept, but onDeviceFound fires
        // only the first time an id is seen.
        if (devices.put(device.id, device) == null) listener.onDeviceFound(device)
        // Only HELLO gets an answer, so two peers never trade replies endlessly; the answer goes
        // to the sender's UDP port.
        if (parts[1] == HELLO) beacon(REPLY, from, fromPort)
    }

    /** 发送文件给对方; 在工作线程上运行 */
    fun sendFiles(device: Device, files: List<File>) {
        thread(isDaemon = true) {
            // Sizes are read now via length(), and that many bytes of each file must be streamed
            // later, because the receiver splits the stream by these sizes.
            val list = FileInfoList(files.map { FileInfo(it.name, it.length(), path = it.path) })
            // Any failure reports accepted=false, even after an earlier true callback if the
            // failure happens mid-stream.
            runCatching { send(device, list) }.onFailure {
                it.printStackTrace()
                listener.onFileTransferResult(device, list, false)
            }
        }
    }

    private fun send(device: Device, list: FileInfoList) {
        Socket(device.host, device.port).use { socket ->
            val out = DataOutputStream(socket.getOutputStream().buffered())
            // The field order (id, name, TCP port, count, then name and size per file) must match
            // the reads in receive exactly.
            out.writeUTF(deviceId)
            out.writeUTF(deviceName)
            out.writeInt(server?.localPort ?: 0)
            out.writeInt(list.files.size)
            list.files.forEach { out.writeUTF(it.name); out.writeLong(it.size) }
            out.flush()
            // Blocks until the receiver answers, which may wait for the user's decision.
            val accepted = DataInputStream(socket.getInputStream()).readBoolean()
            // The listener hears the decision, true or false, before any file bytes are written.
            listener.onFileTransferResult(device, list, accepted)
            if (!accepted) return
            var sent = 0L
            list.files.forEach { info ->
                File(info.path!!).inputStream().use { input ->
                    val buffer = ByteArray(BUFFER)
                    var n = input.read(buffer)
                    while (n > 0) {
                        out.write(buffer, 0, n)
                        sent += n
                        n = input.read(buffer)
                    }
                }
                out.flush()
                // Progress is cumulative over the whole list: for files of 300 and 700 bytes it
                // reports 30, then 100.
                listener.onFileProgress(device, list, percent(sent, list.totalSize))
            }
            out.flush()
            // Closes the sending side, then read() blocks until the receiver writes its final
            // byte, or returns -1 if it closes; either way onFileSent follows.
            socket.shutdownOutput()
            socket.getInputStream().read()
            listener.onFileSent(device, list)
        }
    }

    private fun receive(socket: Socket) = socket.use {
        val input = DataInputStream(socket.getInputStream().buffered())
        val id = input.readUTF()
        val name = input.readUTF()
        val port = input.readInt()
        val count = input.readInt()
        // A known id keeps the address and port learned from its beacon. An unknown sender is
        // added from the header without an onDeviceFound call.
        val device = devices[id] ?: Device(id, name, socket.inetAddress.hostAddress ?: "", port).also { devices[id] = it }
        // The count comes from the wire, and 0 gives an empty list; each file type is inferred
        // from its name.
        val list = FileInfoList((0 until count).map { FileInfo(input.readUTF(), input.readLong()) })
        listener.onFileListReceived(device, list)
        // Blocks this connection's thread until acceptFiles returns.
        val accepted = acceptFiles(device, list)
        DataOutputStream(socket.getOutputStream()).apply { writeBoolean(accepted); flush() }
        if (!accepted) return@use
        var received = 0L
        list.files.forEach { info ->
            val file = File(receiveDir, File(info.name).name)
            file.outputStream().use { out ->
                var left = info.size
                val buffer = ByteArray(BUFFER)
                while (left > 0) {
                    // Never reads past the current file's remaining size, so the next file's bytes
                    // stay in the stream: a 10000-byte file is read as 8192 bytes, then 1808.
                    val n = input.read(buffer, 0, minOf(left, BUFFER.toLong()).toInt())
                    // A stream that ends early throws, and the partial file is left on disk.
                    if (n < 0) error("connection closed")
                    out.write(buffer, 0, n)
                    left -= n
                    received += n
                }
            }
            info.savedUri = Uri.fromFile(file)
            listener.onFileProgress(device, list, percent(received, list.totalSize))
            listener.onFileReceived(device, info)
        }
        // The single byte the sender waits for before calling onFileSent.
        socket.getOutputStream().write(1)
    }

    // A zero total reports 100; otherwise 250 of 1000 gives 25, multiplying as Long before
    // dividing.
    private fun percent(done: Long, total: Long) = if (total <= 0) 100 else (done * 100 / total).toInt()

    // Every method is invoked from worker threads, never from the main thread.
    interface Listener {
        fun onDeviceFound(item: Device)
        fun onFileListReceived(device: Device, fileInfoList: FileInfoList)
        fun onDeviceConnected(item: Device)
        fun onConnectionChanged(connected: Boolean)
        fun onFileReceived(device: Device?, file: FileInfo)
        fun onDeviceRemoved(item: Device)
        fun onFileSent(device: Device?, file: FileInfoList)
        fun onFileProgress(device: Device, fileInfoList: FileInfoList, progress: Int)
        fun onDiscoveryFinished()
        fun onFileTransferResult(device: Device, fileInfoList: FileInfoList, accepted: Boolean)
    }

    companion object {
        private const val MAGIC = "FS1"
        private const val HELLO = "hello"
        private const val REPLY = "reply"
        private const val BYE = "bye"
        private const val BUFFER = 8192
        /**
         * Also the delay before onDiscoveryFinished.
         */
        const val DISCOVERY_MS = 1500L
        /**
         * System property read once, when discoveryAddress is initialized at construction.
         */
        const val DISCOVERY_SETTING = "pririlix.fastsend.discovery"
        /**
         * Eight ports, 39700 through 39707 inclusive.
         */
        val DISCOVERY_PORTS = 39700..39707
    }
}
