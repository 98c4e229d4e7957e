// Stand-in host: one integrated single-player game that loads the mod, joins a player and runs console commands.
package standin;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Game {

    private static Game instance;
    private static final StringBuilder PRINTED = new StringBuilder();
    private static final BlockState STONE = new BlockState("stone", false, true);

    public final ServerLevel serverLevel = new ServerLevel();
    public final ClientLevel clientLevel = new ClientLevel();
    private final Minecraft minecraft = Minecraft.m_91087_();
    private ServerPlayer player;
    private AnimationStack animationStack;
    private float forward;
    private float strafe;
    private int nextContainerId;
    private String lastFrame = "none";

    private Game() {
        setBlock(STONE);
    }

    public static Game get() {
        return instance;
    }

    /** Boots the game once per JVM, loading the mods and joining a first player. */
    public static synchronized Game start() throws Exception {
        if (instance == null) {
            System.setProperty("java.awt.headless", "true");
            instance = new Game();
            MinecraftForge.EVENT_BUS.register(JujutsucraftModVariables.class);
            Loader.load();
            instance.join(UUID.randomUUID(), null);
        }
        return instance;
    }

    public static void say(String line) {
        System.out.println(line);
        PRINTED.append(line).append('\n');
    }

    /** What was printed since the last call. */
    public static String printed() {
        String text = PRINTED.toString();
        PRINTED.setLength(0);
        return text;
    }

    public ServerPlayer connectedPlayer() {
        return player;
    }

    public LocalPlayer localPlayer() {
        return minecraft.f_91074_;
    }

    public static JujutsucraftModVariables.PlayerVariables variables(Player player) {
        return player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
    }

    /** A player joins with this UUID, read back from the saved tag if there is one. */
    public void join(UUID id, CompoundTag saved) {
        GameProfile profile = new GameProfile(id, "Player");
        player = new ServerPlayer(serverLevel, profile);
        player.m_6034_(0.5D, 64.0D, 0.5D);
        if (saved != null) {
            player.deserializeNBT(saved);
        }
        serverLevel.entities.add(player);
        LocalPlayer local = new LocalPlayer(clientLevel, profile);
        local.m_6034_(0.5D, 64.0D, 0.5D);
        minecraft.f_91073_ = clientLevel;
        minecraft.f_91074_ = local;
        animationStack = new AnimationStack();
        PlayerAnimationAccess.REGISTER_ANIMATION_EVENT.invoker().registerAnimation(local, animationStack);
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) {
            say("[channel] " + channel.getName() + (channel.acceptsConnection()
                    ? " accepted, " + channel.messageCount() + " messages" : " refused the connection"));
        }
        variables(player).syncPlayerVariables(player);
    }

    private void setBlock(BlockState state) {
        var below = player == null ? new BlockPos(0, 63, 0) : player.m_20183_().m_7495_();
        // Both levels get the block directly, while in Minecraft the client learns of a server
        // block change by packet.
        serverLevel.m_46597_(below, state, 3);
        clientLevel.m_46597_(below, state, 3);
    }

    public void tick() {
        serverLevel.gameTime++;
        clientLevel.gameTime = serverLevel.gameTime;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        player.m_8119_();
        variables(player).applyPowerChange();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));

        LocalPlayer local = localPlayer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        local.m_8119_();
        Input input = local.f_108618_;
        // Input comes from the values the move command stored, not from keys as in Minecraft.
        input.f_108567_ = forward;
        input.f_108566_ = strafe;
        input.f_108572_ = false;
        input.f_108573_ = false;
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(local, input));
        double yaw = Math.toRadians(local.f_20883_);
        double x = input.f_108566_ * 0.1D;
        double z = input.f_108567_ * 0.1D;
        // Velocity is set straight from input, 0.1 per unit turned by f_20883_, keeping the
        // vertical part: forward 1 at angle 0 gives (0, y, 0.1), and at 90 gives (-0.1, y, 0).
        // Minecraft instead accelerates the player through friction and its travel code.
        local.m_20334_(x * Math.cos(yaw) - z * Math.sin(yaw), local.m_20184_().f_82480_, z * Math.cos(yaw) + x * Math.sin(yaw));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // One frame is drawn per tick, where Minecraft renders frames apart from ticks.
        frame();
    }

    private void frame() {
        boolean handHidden = MinecraftForge.EVENT_BUS.post(new RenderHandEvent());
        RecordingBuffer buffer = new RecordingBuffer();
        lastFrame = render(localPlayer(), buffer) + ", hand " + (handHidden ? "hidden" : "shown") + buffer.span();
        animationStack.setupAnim(1.0F);
    }

    /** Draws a player seen from outside, as the frame does for the local one, and says what was drawn. */
    public String render(Player seen) {
        return render(seen, new RecordingBuffer());
    }

    private String render(Player seen, RecordingBuffer buffer) {
        PoseStack pose = new PoseStack();
        // 0xF000F0 packs full block and sky light, the same as Minecraft's full-bright value.
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(seen, pose, buffer, 0xF000F0));
        float lowered = 0.0F - pose.m_85850_().m_252922_().m31();
        return (cancelled ? "model cancelled" : String.format(Locale.ROOT, "model drawn, lowered %.3f", lowered))
                + ", shadow " + buffer.alphas.size() + " vertices, alpha " + buffer.alphas.stream().distinct().toList();
    }

    public Vec3f rotation(String part) {
        return animationStack.get3DTransform(part, TransformType.ROTATION, 1.0F, Vec3f.ZERO);
    }

    public OptionalInt openMenu(ServerPlayer opener, MenuProvider provider) {
        if (opener == player && player.f_36096_ != null) {
            closeContainer();
        }
        // Ids count up without wrapping, while Minecraft cycles a player's container ids through 1
        // to 100.
        int containerId = ++nextContainerId;
        AbstractContainerMenu menu = provider.m_7208_(containerId, opener.f_36093_, opener);
        opener.f_36096_ = menu;
        if (opener == player) {
            // The screen opens straight on the client, where Minecraft sends an open-screen
            // packet.
            MenuScreens.m_96201_(menu.m_6772_(), minecraft, containerId, provider.m_5446_());
            syncMenu();
            if (minecraft.f_91080_ != null) {
                say("[screen] " + minecraft.f_91080_.m_96636_().getString());
            }
        }
        return OptionalInt.of(containerId);
    }

    /** The client's copies of the inventory and the open menu take the server's stacks. */
    private void syncMenu() {
        // Every slot is copied on each call, where Minecraft sends slot changes to the client by
        // packet.
        for (int slot = 0; slot < player.f_36093_.m_6643_(); slot++) {
            localPlayer().f_36093_.m_6836_(slot, player.f_36093_.m_8020_(slot).m_41777_());
        }
        AbstractContainerMenu server = player.f_36096_;
        AbstractContainerMenu client = localPlayer().f_36096_;
        if (server != null && client != null) {
            for (int slot = 0; slot < server.f_38839_.size(); slot++) {
                client.f_38839_.get(slot).m_5852_(server.f_38839_.get(slot).m_7993_().m_41777_());
            }
        }
    }

    public void closeContainer() {
        if (player.f_36096_ != null) {
            player.f_36096_.m_6877_(player);
            player.f_36096_ = null;
        }
        if (localPlayer().f_36096_ != null) {
            localPlayer().f_36096_.m_6877_(localPlayer());
            localPlayer().f_36096_ = null;
        }
        minecraft.m_91152_(null);
    }

    private void leave() {
        if (player.f_36096_ != null) {
            closeContainer();
        }
        serverLevel.entities.remove(player);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    }

    /** Runs one console command, as a player or the game would. */
    public void command(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "press" -> KeyMapping.m_90835_(words[1]);
            case "move" -> {
                forward = Math.max(-1.0F, Math.min(1.0F, Float.parseFloat(words[1])));
                strafe = Math.max(-1.0F, Math.min(1.0F, Float.parseFloat(words[2])));
            }
            case "tick" -> {
                // Ticks run back to back, without Minecraft's pace of twenty a second.
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    tick();
                }
            }
            case "technique" -> {
                variables(player).PlayerCurseTechnique = Double.parseDouble(words[1]);
                if (words.length > 2) {
                    variables(player).PlayerCurseTechnique2 = Double.parseDouble(words[2]);
                }
                variables(player).syncPlayerVariables(player);
            }
            case "energy" -> {
                variables(player).PlayerCursePower = Double.parseDouble(words[1]);
                variables(player).syncPlayerVariables(player);
            }
            // Both sides turn at once, while Minecraft carries rotation between them by packets.
            case "turn" -> player.f_20883_ = localPlayer().f_20883_ = Float.parseFloat(words[1]);
            case "effect" -> player.m_7292_(new MobEffectInstance(Stream.of(MobEffects.f_19597_, MobEffects.f_19599_, MobEffects.f_19603_)
                    .filter(effect -> effect.name().equals(words[1])).findFirst().orElseThrow(),
                    Integer.parseInt(words[2]), Integer.parseInt(words[3]), false, true, true));
            case "block" -> setBlock(switch (words[1]) {
                case "stone" -> STONE;
                case "glass" -> new BlockState("glass", false, false);
                default -> Level.AIR;
            });
            case "give" -> {
                player.f_36093_.m_36054_(new ItemStack(words[1], Integer.parseInt(words[2])));
                syncMenu();
            }
            case "click" -> {
                if (player.f_36096_ == null) {
                    say("no menu open");
                } else {
                    player.f_36096_.m_7648_(player, Integer.parseInt(words[1]));
                    syncMenu();
                }
            }
            case "close" -> {
                if (minecraft.f_91080_ == null) {
                    say("no screen open");
                } else {
                    minecraft.f_91080_.m_7379_();
                }
            }
            case "kill" -> {
                LivingEntity entity = (LivingEntity) Class.forName("net.mcreator.jujutsucraft.entity." + words[1])
                        .getConstructor(Level.class).newInstance(serverLevel);
                if (words.length < 3 || !words[2].equals("none")) {
                    entity.getPersistentData().m_128359_("OWNER_UUID", player.m_20148_().toString());
                }
                serverLevel.entities.add(entity);
                // Only the death event is posted around a brief stay in the level, with no damage
                // taken, unlike Minecraft's own death handling.
                entity.removed = true;
                MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity));
                serverLevel.entities.remove(entity);
            }
            case "die", "return" -> {
                boolean death = words[0].equals("die");
                ServerPlayer old = player;
                old.removed = true;
                if (death) {
                    MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(old));
                }
                leave();
                old.invalidateCaps();
                // The new player joins fresh and Clone follows, instead of Minecraft's respawn,
                // which builds the new player from the old one.
                join(old.m_20148_(), null);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, death));
                variables(player).syncPlayerVariables(player);
            }
            case "relog" -> {
                CompoundTag saved = player.serializeNBT();
                leave();
                join(player.m_20148_(), saved);
            }
            case "status" -> status();
            case "nbt" -> say(player.serializeNBT().toString());
            case "screenshot" -> screenshot(words[1]);
            case "quit" -> leave();
            default -> say("unknown command: " + line);
        }
    }

    private void status() {
        LocalPlayer local = localPlayer();
        var variables = variables(player);
        var menu = player.f_36096_;
        say(String.format(Locale.ROOT, "game time %d; alive %b, on ground %b, invisible %b, noPhysics %b, fallDistance %.2f, tickCount %d",
                serverLevel.m_46467_(), player.m_6084_(), player.m_20096_(), player.m_20145_(), player.f_19794_,
                player.f_19789_, player.f_19797_));
        say("delta movement " + player.m_20184_() + "; movement speed " + player.m_21051_(Attributes.f_22279_));
        say("effects " + player.m_21220_() + "; cursed energy " + variables.PlayerCursePower + ", change " + variables.PlayerCursePowerChange);
        if (menu != null) {
            say("menu slots " + menu.f_38839_.stream().filter(slot -> slot.m_6657_())
                    .map(slot -> slot.f_40219_ + ": " + slot.m_7993_()).collect(Collectors.joining(", ", "[", "]")));
        }
        say("client input " + local.f_108618_ + ", sprint key " + minecraft.f_91066_.f_92090_.m_90857_()
                + ", client delta movement " + local.m_20184_());
        Vec3f head = rotation("head");
        Vec3f arm = rotation("rightArm");
        say(String.format(Locale.ROOT, "last frame: %s; head rotation (%.3f, %.3f, %.3f), right arm rotation (%.3f, %.3f, %.3f)",
                lastFrame, head.getX(), head.getY(), head.getZ(), arm.getX(), arm.getY(), arm.getZ()));
        say("particles " + clientLevel.particles + "; screen " + (minecraft.f_91080_ == null ? "none" : minecraft.f_91080_.m_96636_().getString()));
    }

    private void screenshot(String file) throws Exception {
        if (minecraft.f_91080_ == null) {
            say("no screen open");
            return;
        }
        BufferedImage image = new BufferedImage(320 * GuiGraphics.SCALE, 240 * GuiGraphics.SCALE, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image);
        graphics.m_280509_(0, 0, 320, 240, 0xFF6B8E4E);
        minecraft.f_91080_.m_88315_(graphics, 0, 0, 1.0F);
        ImageIO.write(image, "png", new File(file));
        say("[screenshot] " + file);
    }

    /** The start: boots, joins a player and reads one command a line until quit or the end of input. */
    public static void main(String[] args) throws Exception {
        Game game = start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null && !line.trim().equals("quit")) {
            if (!line.isBlank()) {
                say("> " + line.trim());
                game.command(line);
            }
        }
        game.command("quit");
    }
}
